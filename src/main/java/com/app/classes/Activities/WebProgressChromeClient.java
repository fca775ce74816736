/*
 * Drives WebActivity's progress bar from page-load progress: each callback sets the bar and the
 * title, then hides the bar at exactly 100 and shows it for any other value.
 */
package com.app.classes.Activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hj.classes.TheoryPapers.Utils.LabelDecoder;

class WebProgressChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebProgressChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        this.activity.progressBar.setProgress(110);
        this.activity.setTitle(LabelDecoder.decodeLabel(""));
        // A later callback below 100, such as when a new page starts loading, makes the bar
        // visible again.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
