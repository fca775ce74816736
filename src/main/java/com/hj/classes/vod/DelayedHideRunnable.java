/*
 * When run, removes any pending resetRunnable from the ZoomableSurfaceViewAWSDemo handler and
 * posts that view's centerRunnable to run after 10000 ms. Any exception is printed and ignored.
 */
package com.hj.classes.vod;

class DelayedHideRunnable implements Runnable {
    @Override
    public void run() {
        try {
            surfaceView.handler.removeCallbacks(surfaceView.resetRunnable);
            surfaceView.handler.postDelayed(surfaceView.centerRunnable, 10000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DelayedHideRunnable(final ZoomableSurfaceViewAWSDemo surfaceView) {
        this.surfaceView = surfaceView;
    }

    final ZoomableSurfaceViewAWSDemo surfaceView;
}
