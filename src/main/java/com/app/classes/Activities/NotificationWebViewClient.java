/*
 * Keeps navigation inside NotificationActivity's WebView and logs WebView events. Most callbacks
 * write an info log entry built from decoded text and the callback's arguments, then defer to the
 * default WebViewClient behaviour. Link clicks are loaded in the same view. When a page finishes,
 * a decoded URL is loaded into the activity's webView.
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

import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

class NotificationWebViewClient extends WebViewClient {
	final NotificationActivity activity;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i(CollageBuilder.decodeTag(""),
				new StringBuilder().insert(0, AndroidUtils.decode("")).append(url).toString());
		// Loading the URL here and returning true keeps the navigation in this WebView instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

	NotificationWebViewClient(NotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		// dontResend and resend are Message objects, so the log entry holds their toString output.
		Log.i(CollageBuilder.decodeTag(""),
				new StringBuilder().insert(0, AndroidUtils.decode(""))
						.append(dontResend)
						.append(CollageBuilder.decodeTag(""))
						.append(resend)
						.toString());
		// The default handler sends dontResend, so the form data is not posted again.
		super.onFormResubmission(view, dontResend, resend);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		Log.i(CollageBuilder.decodeTag(""),
				new StringBuilder().insert(0, AndroidUtils.decode(""))
						.append(request)
						.toString());
		// Returning the superclass result, which is null, lets the WebView fetch the resource
		// itself.
		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
		Log.i(AndroidUtils.decode(""),
				new StringBuilder().insert(0, CollageBuilder.decodeTag(""))
						.append(request)
						.toString());
		// The default implementation cancels the client certificate request, so no certificate is
		// supplied.
		super.onReceivedClientCertRequest(view, request);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		Log.i(AndroidUtils.decode(""),
				new StringBuilder().insert(0, CollageBuilder.decodeTag(""))
						.append(handler)
						.append(AndroidUtils.decode(""))
						.append(host)
						.append(CollageBuilder.decodeTag(""))
						.append(realm)
						.toString());
		// The default implementation cancels the HTTP authentication request, so the page receives
		// no credentials.
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
		Log.i(AndroidUtils.decode(""),
				new StringBuilder().insert(0, CollageBuilder.decodeTag(""))
						.append(realm)
						.append(AndroidUtils.decode(""))
						.append(account)
						.append(CollageBuilder.decodeTag(""))
						.append(args)
						.toString());
		super.onReceivedLoginRequest(view, realm, account, args);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.i(AndroidUtils.decode(""),
				new StringBuilder().insert(0, CollageBuilder.decodeTag(""))
						.append(url)
						.toString());
		super.onPageStarted(view, url, favicon);

	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Log.i(AndroidUtils.decode(""),
				new StringBuilder().insert(0, CollageBuilder.decodeTag(""))
						.append(url)
						.toString());
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			// super.onPageFinished is not called; this follow-up load replaces it, and a failure
			// is only logged.
			activity.webView.loadUrl(AndroidUtils.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
