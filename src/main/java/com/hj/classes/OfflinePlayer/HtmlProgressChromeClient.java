/*
 * Reports page loading progress for the HTML content screen. Each progress update sets the toolbar
 * title to the wait message. The progress bar stays visible until loading reaches 100, when the
 * bar is hidden.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hj.classes.R;

class HtmlProgressChromeClient extends WebChromeClient {
    final DisplayHTMLContent_Local owner;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        owner.progressBar.setProgress(110);
        owner.setTitle(owner.resources.getString(R.string.please_wait));  //Display wait message in toolbar
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            owner.progressBar.setVisibility(View.VISIBLE);  //Show progress to user
        }
    }

    HtmlProgressChromeClient(DisplayHTMLContent_Local outer) {
        owner = outer;
    }
}
