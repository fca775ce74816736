/*
 * Routes JavaScript alerts from a WebView to a JsConfirmLogRunnable on the activity's UI thread.
 */
package com.app.classes.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient extends WebChromeClient {

    final MyAccountPageOld activity;

    JsAlertChromeClient(MyAccountPageOld activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        activity.runOnUiThread(new JsConfirmLogRunnable(this, message, result));
        // Returning true tells the WebView the alert is handled here, so it shows no default
        // dialog.
        return true;
    }
}
