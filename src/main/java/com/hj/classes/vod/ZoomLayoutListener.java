/*
 * Global layout listener holding a zoomable surface view; its callback body is empty, so layout
 * passes trigger nothing.
 */
package com.hj.classes.vod;

import android.view.ViewTreeObserver;

class ZoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAWSDemo surfaceView;

    @Override
    public void onGlobalLayout() {

    }


    ZoomLayoutListener(ZoomableSurfaceViewAWSDemo demo) {
        this.surfaceView = demo;
    }
}
