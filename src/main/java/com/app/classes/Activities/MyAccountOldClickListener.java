/*
 * Click handler that copies the entered text from otpEmailField into the activity's password
 * field. It shows an alert when the text is empty and otherwise calls loginWithPassword().
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.ZoomRio.ui.UiStrings;

class MyAccountOldClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    MyAccountOldClickListener(MyAccountPageOld activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Any exception from reading the field or logging in is printed, not rethrown.
        try {
            this.activity.password = this.activity.otpEmailField.getText().toString();
            if (this.activity.password.isEmpty()) {
                this.activity.showAlert(UiStrings.decrypt(""));
            } else {
                this.activity.loginWithPassword();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
