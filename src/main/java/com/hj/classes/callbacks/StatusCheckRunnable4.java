/*
 * Runnable that checks the status code HttpRequestHelper recorded for its last GET. On 200 it
 * starts the fragment's pending request; otherwise it closes the loading dialog if it is showing
 * and shows a service error.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.R;

class StatusCheckRunnable4 implements Runnable {
    final ContentFragment owner;

    StatusCheckRunnable4(ContentFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {

        // Reads a static shared value, so the outcome reflects whichever GET finished last.
        if (HttpRequestHelper.lastGetStatusCode == 200) {

            owner.startRequest(owner.pendingRequest);

        } else {

            if (owner.loadingDialog.isShowing()) {

                owner.loadingDialog.dismiss();

            }

            owner.showError(owner.resources.getString(R.string.MainActivity_Error_In_Service));
        }
    }
}
