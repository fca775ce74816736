/*
 * WebViewClient for DisplayHTMLContent that logs most WebView callbacks before passing them to the
 * default behaviour. Each log tag and message is built from strings returned by Record.decode and
 * Slot.decode plus the callback arguments. Link navigation stays inside the same WebView, and page
 * completion is forwarded to the activity's UI thread.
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

import com.hj.classes.Models.Record;
import com.hj.classes.Models.Slot;

class DisplayHtmlWebViewClient
        extends WebViewClient {
    final DisplayHTMLContent activity;

    public void onReceivedClientCertRequest(WebView paramWebView, ClientCertRequest paramClientCertRequest) {
        Log.i(Record.decode(""), Slot.decode("") + paramClientCertRequest);
        super.onReceivedClientCertRequest(paramWebView, paramClientCertRequest);
    }

    public void onPageFinished(WebView paramWebView, String url) {
        // super is not called here; the only reaction to a finished page is posting an
        // EmptyRunnable to the activity's UI thread.
        this.activity.runOnUiThread(new EmptyRunnable(this));
    }

    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
        Log.i(Slot.decode(""), Record.decode("") + paramWebResourceRequest);
        // This callback runs off the UI thread. Returning the super result, null by default, lets
        // the WebView fetch the resource itself.
        return super.shouldInterceptRequest(paramWebView, paramWebResourceRequest);
    }

    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        Log.i(Slot.decode(""), Record.decode("") + paramString);
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    /**
     * The default behaviour declines to resend the form data.
     */
    public void onFormResubmission(WebView paramWebView, Message paramMessage1, Message paramMessage2) {
        Log.i(Slot.decode(""), Record.decode("") + paramMessage1 + Slot.decode("") + paramMessage2);
        super.onFormResubmission(paramWebView, paramMessage1, paramMessage2);
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        Log.i(Slot.decode(""), Record.decode("") + paramString);
        // Loading the URL into the same view and returning true keeps navigation in this WebView.
        // The WebResourceRequest overload is left at its default, which calls this String version.
        paramWebView.loadUrl(paramString);
        return true;
    }

    public void onReceivedHttpAuthRequest(WebView paramWebView, HttpAuthHandler paramHttpAuthHandler, String paramString1, String paramString2) {
        Log.i(Record.decode(""), Slot.decode("") + paramHttpAuthHandler + Record.decode("") + paramString1 + Slot.decode("") + paramString2);
        // The default implementation cancels the request, so pages that need HTTP authentication
        // do not load.
        super.onReceivedHttpAuthRequest(paramWebView, paramHttpAuthHandler, paramString1, paramString2);
    }

    public void onLoadResource(WebView paramWebView, String paramString) {
        Log.i(Record.decode(""), Slot.decode("") + paramString);
        super.onLoadResource(paramWebView, paramString);
    }

    public void onReceivedLoginRequest(WebView paramWebView, String paramString1, String paramString2, String paramString3) {
        Log.i(Record.decode(""), Slot.decode("") + paramString1 + Record.decode("") + paramString2 + Slot.decode("") + paramString3);
        super.onReceivedLoginRequest(paramWebView, paramString1, paramString2, paramString3);
    }

    DisplayHtmlWebViewClient(DisplayHTMLContent activity) {
        this.activity = activity;
    }
}
