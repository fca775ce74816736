/*
 * Click handler that opens the activity's playback speed dialog, printing and swallowing any
 * exception.
 */
package com.hj.classes.vod;

import android.view.View;

class ControlClickListener implements View.OnClickListener{
    final LiveVideoPlayerActivity owner;
    ControlClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.showSpeedDialog();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
