/*
 * Runnable that checks HttpRequestHelper's last recorded GET status. On 200 it passes the
 * fragment's pendingItem to loadItem; otherwise it closes the loading dialog if it is showing and
 * shows an error.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.Models.Account;

class ResultCheckRunnable implements Runnable {
    final ContentFragment fragment;

    @Override
    public void run() {
        if(HttpRequestHelper.lastGetStatusCode==200) { this.fragment.loadItem(this.fragment.pendingItem); }
        else {
            if (this.fragment.loadingDialog.isShowing()) this.fragment.loadingDialog.dismiss();
            this.fragment.showError(Account.decrypt(""));
        }
    }

    ResultCheckRunnable(ContentFragment fragment) { this.fragment = fragment; }
}
