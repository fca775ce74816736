/*
 * Speed-option click handler that sets playback to 0.25 via applyPlaybackSpeed and then closes
 * speedOptionsSheet. If setting the speed throws, the sheet stays open.
 */
package com.hj.classes.vod;

import android.view.View;

class LiveQuarterSpeedListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    LiveQuarterSpeedListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            owner.applyPlaybackSpeed(0.25f);
            owner.speedOptionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
