package com.app.classes.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DisplayHtmlChromeClient extends WebChromeClient {

    final DisplayHTMLContent owner;
    
    DisplayHtmlChromeClient(final DisplayHTMLContent displayHTMLContent ) {
        
        owner = displayHTMLContent ;
    }

    /**
     * <p>Shows the alert message on the UI thread.</p>
     *
     * @param view a {@link android.webkit.WebView} object.
     * @param url a {@link java.lang.String} object.
     * @param message a {@link java.lang.String} object.
     * @param result a {@link android.webkit.JsResult} object.
     * @return a boolean.
     */
    @Override
    public boolean onJsAlert(final WebView view, final String url,
                             final String message, final JsResult result ) {

        owner.runOnUiThread(new JsAlertRunnable3(this, message, result));

        return true;
    }
}
