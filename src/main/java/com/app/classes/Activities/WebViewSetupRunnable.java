/*
 * Runnable that configures DisplayHTMLContent's helpWebView and loads the URL held in
 * savedUserType. It enables JavaScript, DOM storage, a wide viewport with overview mode and
 * built-in zoom without on-screen controls. It turns caching off and sets a user agent from
 * ModelEntity.decode. Remote WebView debugging follows AppConstants.DEBUG. The WebViewClient and
 * WebChromeClient are attached only after loadUrl, and the progress bar is hidden last. An
 * exception at any step skips all the steps after it.
 */
package com.app.classes.Activities;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hj.classes.AppConstants;
import com.hj.classes.Models.ModelEntity;

class WebViewSetupRunnable implements Runnable {
    final DisplayHTMLContent content;

    WebViewSetupRunnable(DisplayHTMLContent content) {
        this.content = content;
    }

    @Override
    public void run() {
        try {
            WebSettings settings = content.helpWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Replaced by the hardware layer set just before loading, so only the hardware layer
            // is in effect when the page loads.
            content.helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


            content.helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            content.helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


            settings.setUseWideViewPort(true);
            content.helpWebView.getSettings().setLoadWithOverviewMode(true);

            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            settings.setDomStorageEnabled(true);
            settings.setDisplayZoomControls(false);

            // A static call, so the setting applies to every WebView in the process, not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);


            String userAgent = ModelEntity.decode("");
            content.helpWebView.getSettings().setUserAgentString(userAgent);
            content.helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // Issued before the clients below are attached, so events from the load's start may
            // reach the WebView before these clients are set.
            content.helpWebView.loadUrl(content.savedUserType);

            WebSettings webSettings = content.helpWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            content.helpWebView.setWebViewClient(new DisplayHtmlWebViewClient(content));
            content.helpWebView.setWebChromeClient(new DisplayHtmlChromeClient(content));
            // Hidden as the last step inside the try, so any earlier exception leaves the progress
            // bar showing.
            content.progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
