/*
 * Dialog button handler on the OTP sign-in screen that starts an activity for a decoded intent
 * action and then dismisses the dialog.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.SettingsRecord;

class OtpRetryClickListener implements DialogInterface.OnClickListener {

    final SignInActivityNopCommerceOTP activity;

    OtpRetryClickListener(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        this.activity = signInActivityNopCommerceOTP;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent();
            intent.setAction(SettingsRecord.decode(""));
            // When no activity handles the action, the exception skips dismiss and the dialog
            // stays on screen.
            activity.startActivity(intent);
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
