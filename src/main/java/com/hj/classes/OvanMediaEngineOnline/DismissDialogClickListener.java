/*
 * Closes the activity's retry dialog on click and sets the field to null, so later code sees no
 * dialog and can build a fresh one.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    DismissDialogClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.retryDialog.dismiss();
        activity.retryDialog = null;
    }
}
