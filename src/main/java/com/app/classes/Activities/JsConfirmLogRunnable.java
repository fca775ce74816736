/*
 * Logs a JavaScript dialog message under a decoded tag, then accepts the dialog by confirming its
 * JsResult.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.hj.classes.Models.LogTags;

class JsConfirmLogRunnable implements Runnable {
    final JsAlertChromeClient owner;
    final String message;
    final JsResult result;

    JsConfirmLogRunnable(JsAlertChromeClient jsAlertChromeClient, String s, JsResult r) {
        this.owner = jsAlertChromeClient;
        this.message = s;
        this.result = r;
    }

    @Override
    public void run() {
        Log.d(LogTags.decode(""), message);
        // The page's script stays blocked until the result is confirmed or cancelled, so this call
        // must run once for each dialog handed over.
        result.confirm();
    }
}
