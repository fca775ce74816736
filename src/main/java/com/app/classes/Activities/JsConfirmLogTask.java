/*
 * Logs a JavaScript dialog message under a decoded tag and confirms its JsResult, for the
 * notification screen's WebChromeClient.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.hj.classes.Models.UiStrings2;

class JsConfirmLogTask implements Runnable{
    final NotificationWebChromeClient owner;
    final String message;
    final JsResult result;

    @Override
    public void run()
    {
        Log.d(UiStrings2.decode(""),message);
        // Confirming resolves the dialog as accepted and lets the page's script resume. It comes
        // after the log call so the message is recorded first.
        result.confirm();
    }

    JsConfirmLogTask(NotificationWebChromeClient notificationWebChromeClient, String s, JsResult r) {
        this.owner = notificationWebChromeClient;
        this.message = s;
        this.result = r;
    }
}
