/*
 * Global-layout listener for a ZoomableSurfaceView whose callback is empty, so layout passes do no
 * work here.
 */
package com.app.classes.Activities;

import android.view.ViewTreeObserver;

class ZoomableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceView zoomableView;
    ZoomableLayoutListener(ZoomableSurfaceView zoomableView) {
        this.zoomableView = zoomableView;
    }
    @Override
    public void onGlobalLayout() { }
}
