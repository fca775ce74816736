/*
 * Runnable that makes the activity's static rootLayout visible and, on the surface view's handler,
 * drops pending resets and schedules the center runnable 10000 ms later; exceptions are printed.
 */
package com.hj.classes.vod;

import android.view.View;

class ShowControlsRunnable implements Runnable {

    final ZoomableSurfaceViewAntMedia surfaceView;

    ShowControlsRunnable(ZoomableSurfaceViewAntMedia surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        try {
            AntMediaLiveVideoPlayerActivity.rootLayout.setVisibility(View.VISIBLE);
            surfaceView.handler.removeCallbacks(surfaceView.resetRunnable); // Cancel pending resets
            // Only resets are removed, so earlier posts of the center runnable stay queued
            // alongside this one.
            surfaceView.handler.postDelayed(
                    surfaceView.centerRunnable,
                    10000L
            ); // Re-center after 10 seconds
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
