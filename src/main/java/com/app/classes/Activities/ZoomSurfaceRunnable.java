/*
 * Holds a ZoomableSurfaceViewAccerlated reference, and its run method does nothing.
 */
package com.app.classes.Activities;

class ZoomSurfaceRunnable implements Runnable {
    final ZoomableSurfaceViewAccerlated surfaceView;

    ZoomSurfaceRunnable(ZoomableSurfaceViewAccerlated surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
    }
}
