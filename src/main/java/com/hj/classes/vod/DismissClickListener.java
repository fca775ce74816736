/*
 * Click listener that calls the owning activity's showSpeedSheet and then dismisses its
 * speedSheet, printing any exception from either call rather than throwing it.
 */
package com.hj.classes.vod;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    DismissClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.showSpeedSheet();
            owner.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
