/*
 * Runnable for the zoomable surface that shows the activity's shared controls layout, cancels the
 * pending reset runnable and schedules the center runnable to run after 10000 ms.
 */
package com.hj.classes.vod;

import android.view.View;

class ControlsAutoHideRunnable implements Runnable{
    final ZoomableSurfaceView owner;
    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
            owner.handler.removeCallbacks(owner.resetRunnable);
            owner.handler.postDelayed(owner.centerRunnable, 10000);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    ControlsAutoHideRunnable(ZoomableSurfaceView owner) {
        this.owner = owner;
    }
}
