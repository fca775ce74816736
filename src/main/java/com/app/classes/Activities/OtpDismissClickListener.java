/*
 * View click handler that dismisses the OTP screen's otpDialog; with no try block here, a null
 * dialog throws.
 */
package com.app.classes.Activities;

import android.view.View;

class OtpDismissClickListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    OtpDismissClickListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.otpDialog.dismiss();
    }
}
