/*
 * The retry-button handler. When online, it fetches the stream URL again and closes the retry
 * dialog. When offline, it shows a cancelable turn-on-internet dialog and leaves the retry dialog
 * open.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.view.View;

import com.hj.classes.R;

class NetworkDialogClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    public void onClick(View view) {
        if (activity.hasNetworkConnection()) {
            activity.fetchStreamUrl();
            activity.retryDialog.dismiss();
            activity.retryDialog = null;
        }
        else {
            activity.showCancelableDialog(activity.resources.getString(R.string.Turn_On_Internet));
        }
    }

    NetworkDialogClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
