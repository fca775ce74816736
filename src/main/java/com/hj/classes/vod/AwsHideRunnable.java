/*
 * When run, drops any queued resetRunnable from the surface view's shared handler and schedules
 * its centerRunnable to run ten seconds later. Any exception is printed and swallowed.
 */
package com.hj.classes.vod;

class AwsHideRunnable implements Runnable {
    @Override
    public void run() {
        try {
            surfaceView.handler.removeCallbacks(surfaceView.resetRunnable);
            // The delay is in milliseconds, so 10000 is ten seconds.
            surfaceView.handler.postDelayed(surfaceView.centerRunnable, 10000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    AwsHideRunnable(final ZoomableSurfaceViewAWS surfaceView) {
        this.surfaceView = surfaceView;
    }

    final ZoomableSurfaceViewAWS surfaceView;
}
