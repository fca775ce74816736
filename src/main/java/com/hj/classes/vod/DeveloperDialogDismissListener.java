/*
 * Click handler that closes the activity's developer dialog and prints any exception from the
 * dismiss, so the click handler never throws.
 */
package com.hj.classes.vod;

import android.view.View;

class DeveloperDialogDismissListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.developerDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    DeveloperDialogDismissListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
