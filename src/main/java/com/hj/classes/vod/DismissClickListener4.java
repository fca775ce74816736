/*
 * Click handler that sets the player activity's playback speed to 2.0 and then closes the speed
 * options sheet, printing any exception instead of passing it on.
 */
package com.hj.classes.vod;

import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.applyPlaybackSpeed(2.0f);
            activity.speedOptionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissClickListener4(LiveVideoPlayerActivity playerActivity) {
        activity = playerActivity;
    }
}
