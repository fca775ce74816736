/*
 * Shows the static controls layout and the controls container, cancels any pending hideTask on the
 * UI handler, and schedules clockTask to run 10 seconds later. Any exception is printed and
 * ignored.
 */
package com.hj.classes.vod;

import android.view.View;

class ShowControlsRunnable2 implements Runnable {
    final LiveVideoPlayerActivity owner;

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
            this.owner.controlsContainer.setVisibility(View.VISIBLE);
            this.owner.uiHandler.removeCallbacks(this.owner.hideTask);
            this.owner.uiHandler.postDelayed(this.owner.clockTask, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ShowControlsRunnable2(LiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }
}
