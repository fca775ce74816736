/*
 * Traces WebView navigation for ChangePasswordActivity: most callbacks write the event's details
 * to the log, using tags and prefixes from ModelStrings and NetworkStrings, and then fall back to
 * WebViewClient's default handling. When a page finishes, it loads another decoded URL into the
 * activity's webView. Link clicks are loaded into the same view rather than being handed to
 * another app.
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

import com.hj.classes.Models.ModelStrings;
import com.hj.classes.Network.NetworkStrings;

class ChangePasswordWebViewClient extends WebViewClient {

	/**
	 * Owning activity; its webView field is the one reloaded in onPageFinished, which need not be
	 * the view passed to the callback.
	 */
	final ChangePasswordActivity activity;

	ChangePasswordWebViewClient(final ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			// Runs for each finished page; an exception from decoding or loading is printed, so
			// the callback never throws back into WebView.
			activity.webView.loadUrl(ModelStrings.decode(""));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Log.i(ModelStrings.decode(""), NetworkStrings.decode("") + url);
		super.onLoadResource(view, url);
	}

	@Override
	public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
		Log.i(ModelStrings.decode(""), NetworkStrings.decode("") + request);
		// The default handling cancels the request, so no client certificate is sent.
		super.onReceivedClientCertRequest(view, request);
	}

	@Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
		Log.i(ModelStrings.decode(""), NetworkStrings.decode("") + realm + ModelStrings.decode("") + account + NetworkStrings.decode("") + args);
		super.onReceivedLoginRequest(view, realm, account, args);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		Log.i(NetworkStrings.decode(""), ModelStrings.decode("") + dontResend + NetworkStrings.decode("") + resend);
		super.onFormResubmission(view, dontResend, resend);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		Log.i(NetworkStrings.decode(""), ModelStrings.decode("") + request);
		// The superclass returns null, which lets WebView fetch the resource itself.
		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.i(ModelStrings.decode(""), NetworkStrings.decode("") + url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		Log.i(ModelStrings.decode(""), NetworkStrings.decode("") + handler + ModelStrings.decode("") + host + NetworkStrings.decode("") + realm);
		// The default handling cancels the HTTP authentication request.
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i(NetworkStrings.decode(""), ModelStrings.decode("") + url);
		// Loading the URL here and returning true keeps navigation inside this WebView instead of
		// passing it to the system's default handler.
		view.loadUrl(url);
		return true;
	}

}
