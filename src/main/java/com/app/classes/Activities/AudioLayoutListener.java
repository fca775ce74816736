/*
 * Global layout listener tied to a zoomable audio surface. It keeps the surface reference but does
 * nothing on any layout pass.
 */
package com.app.classes.Activities;

import android.view.ViewTreeObserver;

class AudioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ZoomableSurfaceViewAudio surface;

    AudioLayoutListener(ZoomableSurfaceViewAudio zoomableSurfaceViewAudio) {
        this.surface = zoomableSurfaceViewAudio;
    }

    @Override
    public void onGlobalLayout() {
        // intentionally empty
    }
}
