/*
 * Validates the account page's login form on click. It copies the email and password fields into
 * the activity, shows an alert for the first empty one, and calls loginWithPassword only when both
 * are filled.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.Account;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

class MyAccountSaveClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    MyAccountSaveClickListener(MyAccountPageOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The values are stored on the activity before the checks so that loginWithPassword
            // can read them from there.
            this.activity.email = this.activity.emailField.getText().toString();
            this.activity.otpCode = this.activity.passwordField.getText().toString();
            // The email is checked before the password, so with both empty only the email alert
            // shows.
            if (this.activity.email.isEmpty()) {
                this.activity.showAlert(Account.decodeKey(""));
            } else if (this.activity.otpCode.isEmpty()) {
                this.activity.showAlert(DisplayNameStrings.decode(""));
            } else {
                this.activity.loginWithPassword();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
