/*
 * Runnable that hides both the static controlsLayout and the activity's own controlsContainer.
 * Setting them to GONE also frees the space they held in the layout.
 */
package com.hj.classes.vod;

import android.view.View;

class LiveVideoHideViewsRunnable implements Runnable {
    final LiveVideoPlayerActivity owner;
    @Override
    public void run() {
        LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        owner.controlsContainer.setVisibility(View.GONE);
    }

    LiveVideoHideViewsRunnable(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
};
