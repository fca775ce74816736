/*
 * On click, dismisses the activity's error dialog and then finishes the activity; if dismissing
 * throws, finish is skipped and the exception is only printed.
 */
package com.hj.classes.vod;

import android.view.View;

class DismissAndExitClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View view) {
        try {
            this.owner.errorDialog.dismiss();
            this.owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissAndExitClickListener(LiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }
}
