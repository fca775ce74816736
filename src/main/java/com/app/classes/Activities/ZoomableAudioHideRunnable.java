/*
 * Runnable that hides NewRioActivity_Audio's static bottomPanel, bottomBar and controlsLayout by
 * setting them to GONE. An exception, for example from a null field, is logged, and any views not
 * yet hidden at that point stay visible.
 */
package com.app.classes.Activities;

import android.view.View;

class ZoomableAudioHideRunnable implements Runnable {
    final ZoomableSurfaceViewAudio owner;

    ZoomableAudioHideRunnable(ZoomableSurfaceViewAudio zoomableSurfaceViewAudio) {
        this.owner = zoomableSurfaceViewAudio;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
            NewRioActivity_Audio.bottomBar.setVisibility(View.GONE);
            NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
