/*
 * Click listener that opens the activity's speed sheet through showSpeedSheet and then dismisses
 * speedSheet right away. Any exception, such as one from a null sheet, is printed and ignored.
 */
package com.hj.classes.vod;

import android.view.View;

class LiveVideoDialogDismissListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;
    @Override
    public void onClick(View view) {
        try {
            owner.showSpeedSheet();
            owner.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LiveVideoDialogDismissListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
};
