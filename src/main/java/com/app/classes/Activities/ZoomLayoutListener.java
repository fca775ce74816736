/*
 * Global layout listener that keeps a reference to a zoomable surface view but does nothing when
 * layout passes fire.
 */
package com.app.classes.Activities;

import android.view.ViewTreeObserver;

class ZoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAccerlated surfaceView;

    ZoomLayoutListener(ZoomableSurfaceViewAccerlated accerlated) {
        this.surfaceView = accerlated;
    }

    @Override
    public void onGlobalLayout() {
    }
}
