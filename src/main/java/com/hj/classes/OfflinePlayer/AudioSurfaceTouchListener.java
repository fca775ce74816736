package com.hj.classes.OfflinePlayer;

// Drag with one finger, pinch to zoom.
class AudioSurfaceTouchListener extends ZoomableDragTouchListener {
    AudioSurfaceTouchListener(ZoomableSurfaceViewAudio_Local view) {
        super(view);
    }
}
