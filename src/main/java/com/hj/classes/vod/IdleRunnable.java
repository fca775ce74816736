/*
 * Runnable holding a ZoomableSurfaceViewHLS reference; running it does nothing.
 */
package com.hj.classes.vod;

class IdleRunnable implements Runnable {
    final ZoomableSurfaceViewHLS surfaceView;

    IdleRunnable(ZoomableSurfaceViewHLS surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
    }
}
