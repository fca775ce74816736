package com.hj.classes.OfflinePlayer;

// Touching the audio surface shows the controls and hides them again after 10 s.
class AudioFitToScreenTask extends PlaybackControlsRunnable {
    AudioFitToScreenTask(ZoomableSurfaceViewAudio_Local view) {
        super(view);
    }
}
