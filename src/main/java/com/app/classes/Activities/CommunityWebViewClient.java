/*
 * Drives the WebView of a CommunityPageActivity. When a page finishes, it hides a view through the
 * owner's UI thread. Link navigation stays inside the same WebView. Most navigation,
 * authentication, form and resource callbacks are logged and then passed on to the default
 * WebViewClient behaviour. Log tags and message fragments come from OrderDetails.logPrefix and
 * AndroidUtils.logTag.
 */
package com.app.classes.Activities;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.classes.Models.OrderDetails;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

// Helper class for WebViewClient
class CommunityWebViewClient extends WebViewClient {
    /**
     * Activity that receives the page-finished work; it is assigned once in the constructor.
     */
    final CommunityPageActivity owner;

    @Override
    public void onPageFinished(WebView view, String url) {
        // HideViewRunnable gets this client so it can reach owner, and posting through
        // runOnUiThread makes the view change on the main thread.
        this.owner.runOnUiThread(new HideViewRunnable(this));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL into the same view and returning true tells WebView the host has handled
        // the link, so it opens here rather than being handed elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
        Log.i(AndroidUtils.logTag(""), OrderDetails.logPrefix("") + url);
        super.onPageStarted(view, url, icon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // Only logs the request; the superclass decides how the certificate request is answered.
        Log.i(OrderDetails.logPrefix(""), AndroidUtils.logTag("") + request);
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(
            WebView view,
            HttpAuthHandler handler,
            String host,
            String realm
    ) {
        Log.i(OrderDetails.logPrefix(""),
                AndroidUtils.logTag("") + handler +
                        OrderDetails.logPrefix("") + host +
                        AndroidUtils.logTag("") + realm);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(AndroidUtils.logTag(""),
                OrderDetails.logPrefix("") + dontResend +
                        AndroidUtils.logTag("") + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(AndroidUtils.logTag(""), OrderDetails.logPrefix("") + request);
        // Returning the superclass result, null by default for WebViewClient, lets WebView fetch
        // the resource normally, so this override only observes requests.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(OrderDetails.logPrefix(""), AndroidUtils.logTag("") + url);
        // The null check guards each contains call; every match only writes a fixed log line and
        // does not change loading.
        if (url != null && url.contains(OrderDetails.logPrefix(""))) {
            Log.i(AndroidUtils.logTag(""), OrderDetails.logPrefix(""));
        }

        if (url != null && url.contains(AndroidUtils.logTag(""))) {
            Log.i(OrderDetails.logPrefix(""), AndroidUtils.logTag(""));
        }

        if (url != null && url.contains(OrderDetails.logPrefix(""))) {
            Log.i(AndroidUtils.logTag(""), OrderDetails.logPrefix(""));
        }

        super.onLoadResource(view, url);
    }

    /**
     * The empty body replaces the default handling, so load errors reach neither the log nor the
     * owner activity.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Load errors are ignored
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(OrderDetails.logPrefix(""),
                AndroidUtils.logTag("") + realm +
                        OrderDetails.logPrefix("") + account +
                        AndroidUtils.logTag("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * The owner must be the activity hosting the WebView, since onPageFinished posts to it.
     */
    CommunityWebViewClient(CommunityPageActivity owner) {
        super();
        this.owner = owner;
    }
}
