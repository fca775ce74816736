/*
 * Global layout callback tied to a zoomable surface; it takes no action when the view tree's
 * layout changes.
 */
package com.hj.classes.vod;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAWS owner;

    @Override
    public void onGlobalLayout() {
    }

    LayoutListener(ZoomableSurfaceViewAWS surface) {
        this.owner = surface;
    }
}
