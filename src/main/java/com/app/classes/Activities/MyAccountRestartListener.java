/*
 * Click handler that updates preferences according to the page's hasAccepted and isBusy flags,
 * dismisses the language dialog and relaunches MyAccountPage with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.ZoomRio.config.ActionKeys;

class MyAccountRestartListener implements View.OnClickListener {
    final MyAccountPage accountPage;

    MyAccountRestartListener(MyAccountPage accountPage) { this.accountPage = accountPage; }

    @Override
    public void onClick(View v) {
        // Any exception stops the remaining steps, so a failed dismiss means no relaunch happens.
        try {

            // hasAccepted clears one stored string to empty. isBusy, checked separately, writes a
            // decoded value under another key, so one click can do both.
            if (accountPage.hasAccepted) {
                accountPage.prefsEditor.putString(ActionKeys.ConfigText.decode(""), "");
                accountPage.prefsEditor.apply();
            }

            if (accountPage.isBusy) {
                accountPage.prefsEditor.putString(BookInfo.decode(""), ActionKeys.ConfigText.decode(""));
                accountPage.prefsEditor.apply();
            }

            accountPage.languageDialog.dismiss();

            Intent intent = new Intent(accountPage.getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            accountPage.startActivity(intent);

        } catch (Exception e) { e.printStackTrace(); }
    }
}
