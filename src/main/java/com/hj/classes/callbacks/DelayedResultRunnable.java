/*
 * Runnable that checks the status code last recorded by HttpRequestHelper. On 200 it hands the
 * fragment's pendingValue to processPending; otherwise it closes the loading dialog if it is
 * showing and shows an error.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.Models.DeviceInfo;

class DelayedResultRunnable implements Runnable {
    final ContentFragment fragment;

    @Override
    public void run() {
        if(HttpRequestHelper.lastGetStatusCode==200) {
            this.fragment.processPending(this.fragment.pendingValue);
        } else {
            if (this.fragment.loadingDialog.isShowing()) this.fragment.loadingDialog.dismiss();
            this.fragment.showError(DeviceInfo.decrypt(""));
        }
    }

    DelayedResultRunnable(ContentFragment fragment) {
        this.fragment = fragment;
    }
}
