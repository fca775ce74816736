/*
 * Watches the account page's WebView and turns certain resource URLs into native screen changes
 * and preference updates. onLoadResource tests each URL against a run of independent checks, so
 * one URL can fire several of them. Each match starts its activity with FLAG_ACTIVITY_CLEAR_TOP.
 * The code reads and writes the activity's prefs, prefsEditor, webView and pendingAction, so these
 * must be set up before the page loads. Most other callbacks only log and keep the default
 * WebViewClient behaviour; page finish hides progress on the UI thread.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.classes.Models.PrefKeys;
import com.hj.classes.OvanMediaEngineOnline.TrackTags;

class LoginFormHolder extends WebViewClient {

    final MyAccountPage activity;

    LoginFormHolder(MyAccountPage myAccountPage) {
        activity = myAccountPage;
    }

    @Override
    public void onPageFinished(WebView web, String url) {
        // The runnable is posted to the UI thread and given this client so it can reach the
        // activity's views.
        activity.runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(TrackTags.resolveText(""), PrefKeys.resolve("")+ url);
        // Loads every link in this same WebView, and returning true stops the system from handing
        // the URL elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(PrefKeys.resolve(""), TrackTags.resolveText("") + realm + PrefKeys.resolve("") + account + TrackTags.resolveText("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    // Redirects to the matching native screen depending on the resource the activity loads.
    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(PrefKeys.resolve(""), TrackTags.resolveText("") + url);
        // A null result means no stored user, and the three sign-in checks below run only in that
        // case.
        String signedUser = activity.prefs.getString(PrefKeys.resolve(""), null);
        if (signedUser == null) {
            // Each of these signed-out checks opens the password sign-in screen when its pattern
            // matches.
            if (url != null && url.matches(TrackTags.resolveText(""))) {
                Intent login = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(login);
            }
            if (url != null && url.matches(PrefKeys.resolve(""))) {
                Intent login = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(login);
            }
            if (url != null && url.contains(TrackTags.resolveText(""))) {
                Intent login = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(login);
            }
        }
        // A signed-in user who loads a matching resource goes to the profile screen instead.
        if (signedUser != null && url != null && url.contains(PrefKeys.resolve(""))) {
            Log.i(TrackTags.resolveText(""), PrefKeys.resolve(""));
            Intent login = new Intent(activity.getApplicationContext(), MyProfileActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(login);
        }
        // Needs a non-zero stored int and a matching URL. If a stored long is also non-zero, the
        // current page URL is saved and the main screen opened.
        if (activity.prefs.getInt(TrackTags.resolveText(""), 0) != 0 && url != null && url.contains(PrefKeys.resolve("")))
        {
            if (activity.prefs.getLong(TrackTags.resolveText(""), 0) != 0) {
                activity.prefsEditor.putString(PrefKeys.resolve(""), activity.webView.getUrl());
                activity.prefsEditor.apply();

                Intent login = new Intent(activity.getApplicationContext(), MainActivity.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(login);
            } else {
                // When the stored long is zero, an online device sets pendingAction to 1 before
                // requesting a token. Offline, nothing happens here.
                if (activity.isNetworkAvailable()) { activity.pendingAction = 1; activity.generateToken(); }
            }
        }
        if (url != null && url.contains(TrackTags.resolveText(""))) {
            // Stores an empty string under the resolved key, then reopens this account page above
            // a cleared back stack.
            activity.prefsEditor.putString(PrefKeys.resolve(""), "");
            activity.prefsEditor.apply();

            Intent sign = new Intent(activity.getApplicationContext(), MyAccountPage.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(sign);
        }
        if (url != null && url.contains(TrackTags.resolveText(""))) {
            // Works like the previous branch but stores a resolved value instead of an empty
            // string.
            activity.prefsEditor.putString(PrefKeys.resolve(""), TrackTags.resolveText(""));
            activity.prefsEditor.apply();

            Intent sign = new Intent(activity.getApplicationContext(), MyAccountPage.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(sign);
        }
        if (url != null && url.contains(PrefKeys.resolve(""))) {
            Log.i(TrackTags.resolveText(""), PrefKeys.resolve(""));
            // A match sends the user to the password sign-in screen whether or not anyone is
            // stored.
            Intent sign = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(sign);
        }
        if (url != null && url.contains(TrackTags.resolveText(""))) {
            Log.i(PrefKeys.resolve(""), TrackTags.resolveText(""));
            // A match opens the account creation screen.
            Intent sign = new Intent(activity.getApplicationContext(), NopCreateAccountActivity.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(sign);
        }
        if (url != null && url.contains(PrefKeys.resolve(""))) {
            Log.i(TrackTags.resolveText(""), PrefKeys.resolve(""));
            // clear() is applied before the other edits in this batch, and putting a null string
            // removes its key. So once applied, the preferences end up empty.
            activity.prefsEditor.clear();
            activity.prefsEditor.remove(TrackTags.resolveText(""));
            activity.prefsEditor.remove(PrefKeys.resolve(""));
            activity.prefsEditor.remove(TrackTags.resolveText(""));
            activity.prefsEditor.remove(PrefKeys.resolve(""));
            activity.prefsEditor.remove(TrackTags.resolveText(""));
            activity.prefsEditor.putString(PrefKeys.resolve(""), null);
            activity.prefsEditor.apply();
            // Also wipes the WebView's cache, form data, history, SSL choices, every cookie and
            // all web storage before opening sign-in.
            activity.webView.clearCache(true);
            activity.webView.clearFormData();
            activity.webView.clearHistory();
            activity.webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

            Intent sign = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(sign);
        }
        // The base call runs last, after any redirects above have already started.
        super.onLoadResource(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(TrackTags.resolveText(""), PrefKeys.resolve("") + request);
        // Logs the request and returns the default null, so the WebView loads the resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(PrefKeys.resolve(""), TrackTags.resolveText("")+ request);
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        Log.i(PrefKeys.resolve(""), TrackTags.resolveText("")+ handler + PrefKeys.resolve("") + host + TrackTags.resolveText("") + realm);
        // The default behaviour cancels the authentication request after it is logged.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(TrackTags.resolveText(""), PrefKeys.resolve("")+ url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
        Log.i(TrackTags.resolveText(""), PrefKeys.resolve("")+ dontResend + TrackTags.resolveText("")+resend);
        // The default behaviour sends dontResend, so the form is not posted again.
        super.onFormResubmission(view, dontResend, resend);
    }
}
