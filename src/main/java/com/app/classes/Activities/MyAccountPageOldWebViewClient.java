package com.app.classes.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyAccountPageOldWebViewClient extends WebViewClient {
    final MyAccountPageOld myAccountOld;
    MyAccountPageOldWebViewClient(MyAccountPageOld myAccountOld) { this.myAccountOld = myAccountOld; }

    @Override
    public void onPageFinished(WebView view, String url) {
        myAccountOld.runOnUiThread(new HideNmViewRunnable(this));
    }
}
