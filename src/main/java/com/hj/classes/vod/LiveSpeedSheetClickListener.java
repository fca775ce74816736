/*
 * Click handler that calls showSpeedSheet and then dismisses speedSheet. An exception in
 * showSpeedSheet skips the dismiss and is printed.
 */
package com.hj.classes.vod;

import android.view.View;

class LiveSpeedSheetClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    LiveSpeedSheetClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            owner.showSpeedSheet();
            owner.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
