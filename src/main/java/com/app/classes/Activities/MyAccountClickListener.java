/*
 * Click handler on the account page that branches on a stored id. With a non-zero id, it saves the
 * web view's current URL and opens MainActivity; otherwise, when the network is available, it
 * marks a pending action and requests a token.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Book;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags;

    class MyAccountClickListener implements View.OnClickListener {
        
        final MyAccountPage accountPage;

        MyAccountClickListener(final MyAccountPage accountPage) {
            this.accountPage = accountPage;
        }

        @Override
        public void onClick(View v) {
            long id = 0;
            try {
                id = accountPage.prefs.getLong(LogTags.lookupKey(""), 0);
                // 0 is also the default when the entry is missing, so a missing id takes the token
                // branch, and with no network nothing happens.
                if(id != 0) {
                    accountPage.prefsEditor.putString(Book.lookupKey(""), accountPage.webView.getUrl());
                    // apply writes asynchronously; the account page itself is not finished here.
                    accountPage.prefsEditor.apply();
                    Intent intent = new Intent(accountPage.getApplicationContext(), MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity.
                    intent.setFlags(0x4000000);
                    accountPage.startActivity(intent);
                    return;
                } else if(accountPage.isNetworkAvailable()) {
                    // pendingAction is set to 1 before generateToken is called.
                    accountPage.pendingAction = 1;
                    accountPage.generateToken();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
