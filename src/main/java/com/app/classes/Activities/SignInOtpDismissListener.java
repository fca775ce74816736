/*
 * Dialog button handler for the OTP sign-in screen. Any button of the dialog it is attached to
 * simply dismisses that dialog.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class SignInOtpDismissListener implements DialogInterface.OnClickListener {

    SignInOtpDismissListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    final SignInActivityNopCommerceOTP activity;

}
