/*
 * On click, sets the playback speed to 1.25 through the activity's applyPlaybackSpeed and closes
 * the speed options sheet; if applying throws, the sheet stays open and the error is printed.
 */
package com.hj.classes.vod;

import android.view.View;

class SetSpeed125ClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View view) {
        try {
            this.owner.applyPlaybackSpeed(1.25f);
            this.owner.speedOptionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SetSpeed125ClickListener(LiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }
}
