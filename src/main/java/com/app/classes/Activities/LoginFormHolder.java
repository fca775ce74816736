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

    final MyAccountPage page;

    LoginFormHolder(MyAccountPage myAccountPage) {
        page = myAccountPage;
    }

    @Override
    public void onPageFinished(WebView web, String url) {
        page.runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(TrackTags.resolveText(""), PrefKeys.resolve("")+ url);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(PrefKeys.resolve(""), TrackTags.resolveText("") + realm + PrefKeys.resolve("") + account + TrackTags.resolveText("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    // Redirects to the matching native screen depending on the resource the page loads.
    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(PrefKeys.resolve(""), TrackTags.resolveText("") + url);
        String signedUser = page.prefs.getString(PrefKeys.resolve(""), null);
        if (signedUser == null) {
            if (url != null && url.matches(TrackTags.resolveText(""))) {
                Intent login = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                page.startActivity(login);
            }
            if (url != null && url.matches(PrefKeys.resolve(""))) {
                Intent login = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                page.startActivity(login);
            }
            if (url != null && url.contains(TrackTags.resolveText(""))) {
                Intent login = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                page.startActivity(login);
            }
        }
        if (signedUser != null && url != null && url.contains(PrefKeys.resolve(""))) {
            Log.i(TrackTags.resolveText(""), PrefKeys.resolve(""));
            Intent login = new Intent(page.getApplicationContext(), MyProfileActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            page.startActivity(login);
        }
        if (page.prefs.getInt(TrackTags.resolveText(""), 0) != 0 && url != null && url.contains(PrefKeys.resolve("")))
        {
            if (page.prefs.getLong(TrackTags.resolveText(""), 0) != 0) {
                page.prefsEditor.putString(PrefKeys.resolve(""), page.webView.getUrl());
                page.prefsEditor.apply();

                Intent login = new Intent(page.getApplicationContext(), MainActivity.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                page.startActivity(login);
            } else {
                if (page.isPendingAllowed()) { page.pendingAction = 1; page.generateToken(); }
            }
        }
        if (url != null && url.contains(TrackTags.resolveText(""))) {
            page.prefsEditor.putString(PrefKeys.resolve(""), "");
            page.prefsEditor.apply();

            Intent sign = new Intent(page.getApplicationContext(), MyAccountPage.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            page.startActivity(sign);
        }
        if (url != null && url.contains(TrackTags.resolveText(""))) {
            page.prefsEditor.putString(PrefKeys.resolve(""), TrackTags.resolveText(""));
            page.prefsEditor.apply();

            Intent sign = new Intent(page.getApplicationContext(), MyAccountPage.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            page.startActivity(sign);
        }
        if (url != null && url.contains(PrefKeys.resolve(""))) {
            Log.i(TrackTags.resolveText(""), PrefKeys.resolve(""));
            Intent sign = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            page.startActivity(sign);
        }
        if (url != null && url.contains(TrackTags.resolveText(""))) {
            Log.i(PrefKeys.resolve(""), TrackTags.resolveText(""));
            Intent sign = new Intent(page.getApplicationContext(), NopCreateAccountActivity.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            page.startActivity(sign);
        }
        if (url != null && url.contains(PrefKeys.resolve(""))) {
            Log.i(TrackTags.resolveText(""), PrefKeys.resolve(""));
            page.prefsEditor.clear();
            page.prefsEditor.remove(TrackTags.resolveText(""));
            page.prefsEditor.remove(PrefKeys.resolve(""));
            page.prefsEditor.remove(TrackTags.resolveText(""));
            page.prefsEditor.remove(PrefKeys.resolve(""));
            page.prefsEditor.remove(TrackTags.resolveText(""));
            page.prefsEditor.putString(PrefKeys.resolve(""), null);
            page.prefsEditor.apply();
            page.webView.clearCache(true);
            page.webView.clearFormData();
            page.webView.clearHistory();
            page.webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

            Intent sign = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
            sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            page.startActivity(sign);
        }
        super.onLoadResource(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(TrackTags.resolveText(""), PrefKeys.resolve("") + request);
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
        super.onFormResubmission(view, dontResend, resend);
    }
}
