/*
 * Runs after a status request and reads the status code shared through HttpRequestHelper: on 200
 * it starts playback through the adapter with its stored auth hash, otherwise it closes the
 * loading dialog if open and shows a server-error message.
 */
package com.hj.classes.ModuleDownload;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.R;

class ActivityStatusRunnable implements Runnable {
    final DownloadAdapter adapter;

    @Override
    public void run() {
        if (HttpRequestHelper.lastGetStatusCode == 200) {
            adapter.playAntMediaStream(adapter.authHash);
        } else {
            if (adapter.loadingDialog.isShowing()) {
                adapter.loadingDialog.dismiss();
            }
            adapter.showMessage(adapter.resources.getString(R.string.Server_Error));

        }


    }

    ActivityStatusRunnable(DownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
