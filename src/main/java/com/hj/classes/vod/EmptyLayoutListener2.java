/*
 * Global layout listener tied to a ZoomableSurfaceViewAntMedia whose callback does nothing on any
 * layout pass.
 */
package com.hj.classes.vod;

import android.view.ViewTreeObserver;

class EmptyLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    final ZoomableSurfaceViewAntMedia surfaceView;

    EmptyLayoutListener2(ZoomableSurfaceViewAntMedia surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onGlobalLayout() {
    }
}
