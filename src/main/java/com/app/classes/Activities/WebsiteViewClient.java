package com.app.classes.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.classes.Models.UserProfile;
import com.hj.classes.ModuleDownload.DownloadStore;

/**
 * Custom WebViewClient that logs web navigation events and redirects on certain resource URLs.
 */
class WebsiteViewClient extends WebViewClient {

    // Reference to the activity to allow UI and navigation actions.
    final WebsiteActivity activity;

    /**
     * Logs resource requests.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest interceptedRequest) {
        Log.i(UserProfile.decode(""), DownloadStore.decode("") + interceptedRequest);
        return super.shouldInterceptRequest(view, interceptedRequest);
    }

    /**
     * Logs form re-submissions.
     */
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(UserProfile.decode(""), DownloadStore.decode("") + dontResend + UserProfile.decode("") + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    /**
     * Logs user login requests.
     */
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(DownloadStore.decode(""), UserProfile.decode("") + realm + DownloadStore.decode("") + account + UserProfile.decode("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * Logs resource load events.
     * Redirects the app to the sign-in or create-account screen when the URL contains specific keywords.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(DownloadStore.decode(""), UserProfile.decode("") + url);

        if (url != null && url.contains(DownloadStore.decode(""))) {
            Log.i(UserProfile.decode(""), DownloadStore.decode(""));
            Intent signInIntent = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            signInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(signInIntent);
            activity.finish();
        }

        if (url != null && url.contains(UserProfile.decode(""))) {
            Log.i(DownloadStore.decode(""), UserProfile.decode(""));
            Intent signUpIntent = new Intent(activity.getApplicationContext(), NopCreateAccountActivity.class);
            signUpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(signUpIntent);
            activity.finish();
        }

        super.onLoadResource(view, url);
    }

    /**
     * Logs HTTP authentication requests.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler httpAuthHandler, String host, String realm) {
        Log.i(DownloadStore.decode(""), UserProfile.decode("") + httpAuthHandler + DownloadStore.decode("") + host + UserProfile.decode("") + realm);
        super.onReceivedHttpAuthRequest(view, httpAuthHandler, host, realm);
    }

    /**
     * Logs requests for client certificates.
     */
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(DownloadStore.decode(""), UserProfile.decode("") + request);
        super.onReceivedClientCertRequest(view, request);
    }

    /**
     * Called when a page starts loading.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(UserProfile.decode(""), DownloadStore.decode("") + url);
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Called when a page finishes loading.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(UserProfile.decode(""), DownloadStore.decode("") + url);
        super.onPageFinished(view, url);
    }

    /**
     * Constructor for WebsiteViewClient.
     *
     * @param websiteActivity Reference to the hosting WebsiteActivity.
     */
    WebsiteViewClient(WebsiteActivity websiteActivity) {
        this.activity = websiteActivity;
    }
}
