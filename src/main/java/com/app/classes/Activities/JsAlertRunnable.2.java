package com.app.classes.Activities;

import android.util.Log;
import android.webkit.JsResult;

class JsAlertRunnable implements Runnable {
    final WebDialogHandler dialogHandler;
    final String message;
    final JsResult result;

    JsAlertRunnable(WebDialogHandler webDialogHandler, String message, JsResult jsResult) {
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
