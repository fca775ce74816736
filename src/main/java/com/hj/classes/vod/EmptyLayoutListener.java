/*
 * Global-layout listener for the zoomable surface view; its callback takes no action on each
 * layout pass.
 */
package com.hj.classes.vod;

import android.view.ViewTreeObserver;

class EmptyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceView surfaceView;
    @Override
    public void onGlobalLayout() {

    }

    EmptyLayoutListener(ZoomableSurfaceView surfaceView)
    {
        this.surfaceView = surfaceView;
    }
}
