/*
 * On click, asks the activity to show its speed sheet and then dismisses that same sheet; any
 * exception from either call is printed and swallowed.
 */
package com.hj.classes.vod;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View view) {
        try {
            this.owner.showSpeedSheet();
            this.owner.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DialogConfirmClickListener(LiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }
}
