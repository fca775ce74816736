/*
 * Chrome client that handles JavaScript alerts by posting a JsConfirmLogTask with the message and
 * the JsResult to the UI thread.
 */
package com.app.classes.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NotificationWebChromeClient
        extends WebChromeClient {
    final NotificationActivity activity;

    public boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
        this.activity.runOnUiThread(new JsConfirmLogTask(this, paramString2, paramJsResult));
        // Returning true means the alert is handled here, so the posted task must confirm or
        // cancel the JsResult.
        return true;
    }

    NotificationWebChromeClient(NotificationActivity activity) {
        this.activity = activity;
    }
}
