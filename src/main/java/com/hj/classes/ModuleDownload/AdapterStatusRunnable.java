/*
 * Continues after a status request by reading HttpRequestHelper's last status code: 200 passes the
 * adapter's current name to handleLiveResponse, while any other code dismisses the progress dialog
 * if showing and shows a server-error message.
 */
package com.hj.classes.ModuleDownload;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.R;

class AdapterStatusRunnable implements Runnable {
    final ModuleDownloadAdapter adapter;

    @Override
    public void run() {
        if (HttpRequestHelper.lastGetStatusCode == 200) {
            adapter.handleLiveResponse(adapter.currentName);
        } else {
            if (adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }
            adapter.showMessage(adapter.resources.getString(R.string.Server_Error));

        }
    }

    AdapterStatusRunnable(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
