/*
 * WebViewClient for MainActivity that logs most navigation and request callbacks with Log.i and
 * otherwise defers to the default WebViewClient behaviour. Two callbacks change behaviour:
 * shouldOverrideUrlLoading loads each requested URL in the same WebView and reports it as handled,
 * and onPageFinished loads a fixed URL into the activity's webView after each page finishes,
 * without calling super. Log tags and message prefixes come from decodeString calls on the model
 * classes.
 */
package com.app.classes.Activities;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.classes.Models.SessionInfo;
import com.hj.classes.Models.UsageStats;

class LoggingWebViewClient extends WebViewClient {
    final MainActivity activity;

    LoggingWebViewClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning the super result, which by default is null, lets the WebView fetch the
        // resource itself; this override only logs.
        Log.i(UsageStats.decodeString(""), SessionInfo.decodeString("") + webResourceRequest);
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        Log.i(SessionInfo.decodeString(""), UsageStats.decodeString("") + httpAuthHandler + SessionInfo.decodeString("") + host + UsageStats.decodeString("") + realm);
        // The default implementation cancels the auth request, so no credentials are supplied
        // here.
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        Log.i(SessionInfo.decodeString(""), UsageStats.decodeString("") + realm + SessionInfo.decodeString("") + account + UsageStats.decodeString("") + args);
        super.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        Log.i(SessionInfo.decodeString(""), UsageStats.decodeString("") + url);
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        Log.i(SessionInfo.decodeString(""), UsageStats.decodeString("") + clientCertRequest);
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        try {
            // Uses the activity's webView field rather than the webView parameter; the catch keeps
            // a failing load from propagating out of the callback.
            this.activity.webView.loadUrl(SessionInfo.decodeString(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.i(UsageStats.decodeString(""), SessionInfo.decodeString("") + url);
        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // handing the link to another app.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        Log.i(SessionInfo.decodeString(""), UsageStats.decodeString("") + url);
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        Log.i(UsageStats.decodeString(""), SessionInfo.decodeString("") + dontResend + UsageStats.decodeString("") + resend);
        super.onFormResubmission(webView, dontResend, resend);
    }
}
