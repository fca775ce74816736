/*
 * On click, sets the activity's playback speed to 0.5 and closes speedOptionsSheet. Errors are
 * printed and swallowed.
 */
package com.hj.classes.vod;

import android.view.View;

class OpacityClickListener implements View.OnClickListener{
    @Override
    public void onClick(final View view) {
        try {
            activity.applyPlaybackSpeed(0.5f);
            // If applyPlaybackSpeed throws, this dismiss is skipped and the sheet stays open.
            activity.speedOptionsSheet.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    OpacityClickListener(final LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    final LiveVideoPlayerActivity activity;
}
