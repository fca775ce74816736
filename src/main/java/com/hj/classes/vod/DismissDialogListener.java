/*
 * On click, closes the activity's speedSheet. Any exception, such as the field still being null,
 * is printed and ignored.
 */
package com.hj.classes.vod;

import android.view.View;

class DismissDialogListener implements View.OnClickListener{
    @Override
    public void onClick(final View view) {
        try {
            activity.speedSheet.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DismissDialogListener(final LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    final LiveVideoPlayerActivity activity;
}
