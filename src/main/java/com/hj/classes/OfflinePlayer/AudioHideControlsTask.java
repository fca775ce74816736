/*
 * Adds nothing to HideViewsRunnable4; it only passes in the audio surface view.
 */
package com.hj.classes.OfflinePlayer;

class AudioHideControlsTask extends HideViewsRunnable4 {
    AudioHideControlsTask(ZoomableSurfaceViewAudio_Local view) {
        super(view);
    }
}
