/*
 * Starts an OTP sign-in on a tap. Exceptions thrown by loginWithOtp are printed and swallowed.
 */
package com.app.classes.Activities;

import android.view.View;

class OtpSignInClickListener implements View.OnClickListener {

    final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(View view) {
        try {
            activity.loginWithOtp();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    OtpSignInClickListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }
}
