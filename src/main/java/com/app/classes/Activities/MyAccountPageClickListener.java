/*
 * Account page click handler that does nothing while offline. With a connection, it reads a stored
 * long preference. If that value is non-zero, it saves the WebView's current URL to preferences
 * and opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If it is zero, it sets pendingAction to 1
 * and calls generateToken.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Network.AppConstants;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

class MyAccountPageClickListener implements View.OnClickListener {
    final MyAccountPage page;

    MyAccountPageClickListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        try {
            boolean dump = page.isNetworkAvailable();
            if (dump) {
                long courseId = page.prefs.getLong(AppConstants.decode(""), 0L);
                // A missing key reads as the default 0L, which takes the token path.
                if (courseId != 0) {
                    page.prefsEditor.putString(DisplayNameStrings.decode(""), page.webView.getUrl());
                    page.prefsEditor.apply();
                    Intent actionIntent = new Intent(page.getApplicationContext()
                            , MainActivity.class);
                    actionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    page.startActivity(actionIntent);
                } else {
                    dump = page.isNetworkAvailable();
                    if (dump) {
                        page.pendingAction = 1;
                        page.generateToken();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
