package com.hj.classes.OfflinePlayer;

// Touching the video shows its controls and hides them again after 10 s.
class FitToScreenTask extends ShowControlsRunnable3 {
    FitToScreenTask(ZoomableSurfaceView_Local view) {
        super(view);
    }
}
