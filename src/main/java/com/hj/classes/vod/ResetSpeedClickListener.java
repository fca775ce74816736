/*
 * Click handler that sets playback speed back to 1.0 and closes the speed sheet. If setting the
 * speed throws, the sheet stays open and the exception is printed.
 */
package com.hj.classes.vod;

import android.view.View;

class ResetSpeedClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.applyPlaybackSpeed(1.0f);
            activity.speedOptionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ResetSpeedClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
