/*
 * Watches every resource the login WebView loads. When a URL contains the marker string, it takes
 * the part after the separator as an auth code, passes it to LoginActivity.handleAuthCode and
 * stops the page from loading.
 */
package com.hj.classes.ZoomRio.ui;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.storage.StreamState;

import java.io.IOException;

class LoginWebViewClient extends WebViewClient {
    final LoginActivity activity;

    LoginWebViewClient(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(StreamState.getKey(""), ChapterInfo.getSeparator("") + url);
        if (url != null && url.contains(StreamState.getKey(""))) {
            String token;
            try {
                // String.split treats the separator as a regular expression, and element 1 is the
                // text between its first and second match.
                token = url.split(ChapterInfo.getSeparator(""))[1];
                activity.handleAuthCode(token);
                view.stopLoading();
            } catch (IOException e) {
                Log.i(StreamState.getKey(""), ChapterInfo.getSeparator("") + e.getMessage());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The base implementation still runs for every resource, including the one that was
        // intercepted.
        super.onLoadResource(view, url);
    }
}
