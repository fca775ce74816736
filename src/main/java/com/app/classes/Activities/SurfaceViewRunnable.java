/*
 * Runnable that holds a zoomable accelerated surface view, but its run body is empty.
 */
package com.app.classes.Activities;

class SurfaceViewRunnable implements Runnable {
    final ZoomableSurfaceViewAccerlated surfaceView;

    SurfaceViewRunnable(ZoomableSurfaceViewAccerlated surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
