/*
 * Dialog button handler: dismisses the dialog, empties the activity's retryHandler queue if there
 * is one, and finishes the activity.
 */
package com.hj.classes.vod;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    ExitDialogListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Drop pending callbacks before leaving the screen.
        if (activity.retryHandler != null) {
            // A null token removes every queued callback and message.
            activity.retryHandler.removeCallbacksAndMessages(null);
        }
        activity.finish();
    }
}
