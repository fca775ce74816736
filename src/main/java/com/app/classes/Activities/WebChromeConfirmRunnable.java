/*
 * Runnable that logs the stored JavaScript message and then confirms the stored JsResult, which
 * lets the page's waiting dialog call return.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.hj.classes.Models.SessionInfo;

class WebChromeConfirmRunnable implements Runnable {
    final JsAlertChromeClient2 owner;
    final String message;
    final JsResult result;

    WebChromeConfirmRunnable(JsAlertChromeClient2 owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }

    public void run() {
        Log.d(SessionInfo.decrypt(""), this.message);

        this.result.confirm();
    }
}
