/*
 * Adds nothing to LayoutListener; it only passes in the audio surface view.
 */
package com.hj.classes.OfflinePlayer;

class AudioSurfaceLayoutListener extends LayoutListener {
    AudioSurfaceLayoutListener(ZoomableSurfaceViewAudio_Local view) {
        super(view);
    }
}
