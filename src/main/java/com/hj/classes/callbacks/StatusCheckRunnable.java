/*
 * Continues the fragment's pendingRequest through proceed when the static
 * HttpRequestHelper.lastGetStatusCode is 200; for any other value it closes the loading dialog if
 * it is showing and shows a message.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;

class StatusCheckRunnable implements Runnable {
    final ContentFragment owner;

    StatusCheckRunnable(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (HttpRequestHelper.lastGetStatusCode == 200) {
            owner.proceed(owner.pendingRequest);
        }
        else {
            if (owner.loadingDialog.isShowing()) owner.loadingDialog.dismiss();
            owner.showMessage(PrefKeys.decodeString(""));
        }
    }
}
