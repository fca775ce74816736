/*
 * Logs the user out from the account page and opens the next screen. It wipes the WebView's cache,
 * form data, history and SSL choices, along with all cookies and web storage. It then checks a
 * stored string preference. If that value is missing or empty, it clears the shared preferences,
 * resets one key and opens the sign-in screen. Otherwise it opens MainActivity. Both branches
 * start the new screen with FLAG_ACTIVITY_CLEAR_TOP and finish the account page.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.Models.SessionState;

class LogoutClickListener implements View.OnClickListener {
    final MyAccountPage activity;

    LogoutClickListener(MyAccountPage pageOld) {
        activity = pageOld;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.webView.clearCache(true);
            activity.webView.clearFormData();
            activity.webView.clearHistory();
            activity.webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            // flush writes the cookie removal to persistent storage now instead of waiting for a
            // later sync.
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
            String parentIdString = activity.prefs.getString(SessionState.decode(""), null);
            if ((parentIdString == null) || (parentIdString.isEmpty())) {
                // Editor.clear() is applied before every other change in the same edit, whatever
                // the call order, so the putString below still takes effect.
                activity.prefsEditor.clear();
                activity.prefsEditor.remove(RioLiveSettings.decode(""));
                activity.prefsEditor.remove(SessionState.decode(""));
                activity.prefsEditor.putString(RioLiveSettings.decode(""), null);
                activity.prefsEditor.apply();
                Intent signInIntent = new Intent(activity.getApplicationContext()
                        , SignInActivityNopCommercePassword.class);
                signInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(signInIntent);
                activity.finish();
            } else {
                Intent signInIntent = new Intent(activity.getApplicationContext()
                        , MainActivity.class);
                signInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(signInIntent);
                activity.finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
