/*
 * View click handler that dismisses the dialog it was built with.
 */
package com.hj.classes.vod;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
    final LiveVideoPlayerActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(View v)
    {
        // Any exception from dismissing is printed and swallowed, so the click cannot propagate an
        // error.
        try {
            dialog.dismiss();
        } catch(Exception e) { e.printStackTrace(); }

    }

    DialogDismissListener(LiveVideoPlayerActivity activity,Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
}
