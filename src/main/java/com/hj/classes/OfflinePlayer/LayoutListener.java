/*
 * Global layout listener for the zoomable audio surface view; its onGlobalLayout body is empty, so
 * a layout pass triggers no work here.
 */
package com.hj.classes.OfflinePlayer;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAudio_Local owner;
    LayoutListener(ZoomableSurfaceViewAudio_Local outer) {
        owner = outer;
    }

    @Override
    public void onGlobalLayout() {

    }
}
