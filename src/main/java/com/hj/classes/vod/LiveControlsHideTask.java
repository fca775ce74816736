/*
 * Runnable that hides the player controls, both the static controlsLayout and the owner's
 * controlsContainer, printing any exception instead of throwing.
 */
package com.hj.classes.vod;

import android.view.View;

class LiveControlsHideTask implements Runnable {
    final LiveVideoPlayerActivity owner;

    LiveControlsHideTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // controlsLayout is static, so this hides whichever instance last assigned it.
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
            owner.controlsContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
