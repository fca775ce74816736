/*
 * Click listener that dismisses the activity's speed options sheet. Any exception, including one
 * from a sheet never created, is printed and ignored.
 */
package com.hj.classes.vod;

import android.view.View;

class LiveVideoDismissClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;
    @Override
    public void onClick(View view) {
        try {
            owner.speedOptionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LiveVideoDismissClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
};
