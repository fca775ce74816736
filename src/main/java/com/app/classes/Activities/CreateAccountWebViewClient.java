/*
 * WebView client for the account creation page. It keeps every followed link inside the same
 * WebView, and each time a page finishes it has the activity's WebView load the URL returned by
 * DeviceInfo.decode.
 */
package com.app.classes.Activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.classes.Models.DeviceInfo;

class CreateAccountWebViewClient extends WebViewClient {

    final CreateAccountActivity activity;

    CreateAccountWebViewClient (CreateAccountActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.loadUrl(DeviceInfo.decode(
                ""));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps navigation in this WebView instead of
        // handing it to the system or another app.
        view.loadUrl(url);
        return true;
    }
}
