/*
 * Click handler that closes the owner's messageDialog, catching and printing any exception from
 * the dismiss call.
 */
package com.hj.classes.vod;

import android.view.View;

class LiveMessageDismissListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    LiveMessageDismissListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            owner.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
