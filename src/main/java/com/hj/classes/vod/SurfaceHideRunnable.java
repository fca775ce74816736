/*
 * Runnable that hides the live player activity's static controlsLayout. Any exception, such as one
 * from an unset layout, is printed and ignored.
 */
package com.hj.classes.vod;

import android.view.View;

class SurfaceHideRunnable implements Runnable {
    final ZoomableSurfaceView owner;
    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SurfaceHideRunnable(ZoomableSurfaceView owner) {
        this.owner = owner;
    }
}
