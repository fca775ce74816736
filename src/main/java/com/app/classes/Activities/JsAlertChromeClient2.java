/*
 * Handles JavaScript alert() in the change-password WebView: the message and JsResult go to a
 * runnable on the UI thread, and returning true tells WebView not to show its own dialog, so that
 * runnable must confirm or cancel the result.
 */
package com.app.classes.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient2 extends WebChromeClient {
    final ChangePasswordActivity activity;

    JsAlertChromeClient2(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.runOnUiThread(new WebChromeConfirmRunnable(this, message, result));
        return true;
    }
}
