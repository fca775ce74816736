/*
 * Dialog button handler that dismisses the dialog whatever button was pressed, ignoring the which
 * argument.
 */
package com.hj.classes.vod;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener
{
    final AntMediaLiveVideoPlayerActivity activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    CloseDialogListener(AntMediaLiveVideoPlayerActivity activity)
    {
        this.activity = activity;
    }
}
