package com.hj.classes.OfflinePlayer;

import android.view.ViewTreeObserver;

class SurfaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceView_Local surfaceView;

    SurfaceLayoutListener(ZoomableSurfaceView_Local surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onGlobalLayout() {
    }
}
