/*
 * Finishes a JavaScript alert raised in the HTML viewer: the message is written to the debug log
 * and the JsResult confirmed at once, so the page script continues and no dialog is shown.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.webkit.JsResult;

class JsAlertRunnable3 implements Runnable {
    final DisplayHtmlChromeClient dialogHandler;
    final String message;
    final JsResult result;

    JsAlertRunnable3(DisplayHtmlChromeClient webDialogHandler, String message, JsResult jsResult) {
        this.dialogHandler = webDialogHandler;
        this.message = message;
        this.result = jsResult;
    }

    @Override
    public void run() {
        Log.d(RootUtil.decodeString(""), this.message);
        this.result.confirm();
    }
}
