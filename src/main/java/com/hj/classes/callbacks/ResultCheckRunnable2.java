/*
 * Runnable that checks the status code last stored by HttpRequestHelper. On HTTP 200 it fetches
 * the adapter's pending URL; otherwise it closes a showing progress dialog and shows an alert.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.Network.AppConstants;

class ResultCheckRunnable2 implements Runnable {
    final ContentListAdapter adapter;

    public void run() {
        if (HttpRequestHelper.lastGetStatusCode == 200) {
            adapter.fetchMediaUrl(this.adapter.pendingUrl);
        } else {
            if (adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }
            adapter.showAlert(AppConstants.get(""));
        }

    }

    ResultCheckRunnable2(ContentListAdapter adapter) {
        this.adapter = adapter;
    }
}
