/*
 * WebView client for the account-creation screen that keeps every link navigation inside the
 * WebView it came from and, after each page finishes, loads another URL into the screen's terms
 * WebView.
 */
package com.app.classes.Activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.classes.Models.Book;

class NopWebViewClient extends WebViewClient {

    final NopCreateAccountActivity nopCreateAccountActivity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true makes this WebView handle the navigation itself
        // instead of passing it to another app.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // load the follow-up URL into the terms view once a page has finished
        nopCreateAccountActivity.termsWebView.loadUrl(Book.decode(""));
    }

    NopWebViewClient(NopCreateAccountActivity activity){
        this.nopCreateAccountActivity = activity;
    }
}
