/*
 * Adds nothing to ZoomScaleListener2; it only passes in the audio surface view.
 */
package com.hj.classes.OfflinePlayer;

class AudioScaleGestureListener extends ZoomScaleListener2 {
    AudioScaleGestureListener(ZoomableSurfaceViewAudio_Local view) {
        super(view);
    }
}
