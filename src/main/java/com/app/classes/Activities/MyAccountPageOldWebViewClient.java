/*
 * WebViewClient for the old account page that posts a HideNmViewRunnable to the UI thread each
 * time a page finishes loading.
 */
package com.app.classes.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyAccountPageOldWebViewClient extends WebViewClient {
    final MyAccountPageOld owner;
    MyAccountPageOldWebViewClient(MyAccountPageOld owner) { this.owner = owner; }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.runOnUiThread(new HideNmViewRunnable(this));
    }
}
