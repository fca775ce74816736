/*
 * WebChromeClient for MyAccountPage that handles JavaScript alerts by posting a JsAlertRunnable2
 * to the UI thread; returning true tells WebView not to show its own alert box.
 */
package com.app.classes.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MyAccountChromeClient extends WebChromeClient {
    final MyAccountPage page;

    MyAccountChromeClient(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        page.runOnUiThread(new JsAlertRunnable2(this, message, result));
        return true;
    }
}
