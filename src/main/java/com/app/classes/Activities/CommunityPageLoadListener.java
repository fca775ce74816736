/*
 * Handles a click by loading a community or help page into the activity's web view, but only when
 * the network is available. It reads string and long values from the activity's shared preferences
 * and joins them with decoded fragments into one URL, which it stores on the activity and loads.
 * It then sets the view's web settings and attaches the page and console clients. Any exception is
 * printed and swallowed, so a failed step leaves the view as it was at that point.
 */
package com.app.classes.Activities;

import android.view.View;
import android.webkit.WebSettings;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.R;

class CommunityPageLoadListener implements View.OnClickListener {

    final CommunityPageActivity activity;

    CommunityPageLoadListener(CommunityPageActivity communityPageActivity) {
        this.activity = communityPageActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // With no network the click does nothing: there is no view lookup and no loading bar.
            if (activity.isNetworkAvailable()) {
                activity.helpWebView = activity.findViewById(R.id.webViewHelp);
                // The loading bar is shown before the load starts, and nothing in this handler
                // hides it again.
                activity.loadingBar.setVisibility(View.VISIBLE);
                CommunityPageActivity communityPageActivity = activity;
                communityPageActivity.configureWebView(communityPageActivity.helpWebView);

                // Missing string entries come back as null, and StringBuilder inserts or appends
                // them as the text "null". Missing long entries become 0.
                String userId = activity.prefs
                        .getString(RioLiveSettings.decode(""), null);
                String securityToken = activity.prefs
                        .getString(Book.decode(""), null);

                String deviceId = activity.prefs
                        .getString(RioLiveSettings.decode(""), null);
                String version = activity.prefs
                        .getString(Book.decode(""), null);

                long timestamp = activity.prefs
                        .getLong(RioLiveSettings.decode(""), 0L);
                long expiryTime = activity.prefs
                        .getLong(Book.decode(""), 0L);
                long userIdFromMain = activity.prefs
                        .getLong(RioLiveSettings.decode(""), 0L);
                String language = activity.prefs
                        .getString(Book.decode(""), null);

                // The URL starts with the stored user id. A decoded fragment then comes before
                // each later value, in this fixed order: language, timestamp, device id, version,
                // second user id, expiry, token.
                activity.pageUrl = new StringBuilder()
                        .insert(0, userId)
                        .append(RioLiveSettings.decode(""))
                        .append(language)
                        .append(Book.decode(""))
                        .append(timestamp)
                        .append(RioLiveSettings.decode(""))
                        .append(deviceId)
                        .append(Book.decode(""))
                        .append(version)
                        .append(RioLiveSettings.decode(""))
                        .append(userIdFromMain)
                        .append(Book.decode(""))
                        .append(expiryTime)
                        .append(RioLiveSettings.decode(""))
                        .append(securityToken)
                        .toString();

                // Loading starts before the JavaScript, zoom and client setup below, all of which
                // run next in this same handler.
                activity.helpWebView.loadUrl(activity.pageUrl);

                // JavaScript is on. Wide viewport with overview mode fits the page to the screen
                // width. Pinch zoom is on, with the on-screen zoom buttons hidden.
                WebSettings webSettings = activity.helpWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                // Page navigation events go to CommunityWebViewClient and chrome or console events
                // go to ConsoleWebChromeClient, and both get the activity.
                activity.helpWebView.setWebViewClient(new CommunityWebViewClient(activity));
                activity.helpWebView.setWebChromeClient(new ConsoleWebChromeClient(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
