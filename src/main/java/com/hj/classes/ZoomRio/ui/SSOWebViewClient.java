/*
 * Shows the activity's WebView progress panel while a page loads and hides it when the page
 * finishes. http and https links load in the WebView as usual, while any other URL is cancelled
 * and passed to loginWithUrl.
 */
package com.hj.classes.ZoomRio.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SSOWebViewClient extends WebViewClient {
    final SSOUserLoginActivity activity;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.webViewProgressPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself; returning true stops that load.
        if(URLUtil.isNetworkUrl(url)){
            return false;
        }

        activity.loginWithUrl(url);

        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webViewProgressPanel.setVisibility(View.GONE);
    }

    SSOWebViewClient(SSOUserLoginActivity activity) {
        this.activity = activity;
    }
}
