/*
 * Takes over JavaScript alerts from the activity's WebView and hands each one to JsAlertRunnable
 * on the UI thread.
 */
package com.app.classes.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MainWebChromeClient extends WebChromeClient {
    final MainActivity activity;

    MainWebChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        this.activity.runOnUiThread(new JsAlertRunnable(this, message, result));

        // True tells WebView the alert is handled, so it shows no dialog itself.
        return true;
    }
}
