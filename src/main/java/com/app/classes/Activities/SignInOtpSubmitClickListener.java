/*
 * Submit handler on the OTP sign-in screen that copies the text of emailInput into passwordInput,
 * shows an alert if it is empty and otherwise calls loginWithPassword.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class SignInOtpSubmitClickListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP owner;

    SignInOtpSubmitClickListener(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        this.owner = signInActivityNopCommerceOTP;
    }

    @Override
    public void onClick(View view) {
        try {
            SignInActivityNopCommerceOTP activity = this.owner;
            // passwordInput is overwritten on every click, so loginWithPassword always sees the
            // latest field text.
            activity.passwordInput = activity.emailInput.getText().toString();
            // Only exact emptiness is checked, so whitespace-only input still reaches
            // loginWithPassword.
            if (this.owner.passwordInput.isEmpty()) {
                SignInActivityNopCommerceOTP otpActivity = this.owner;
                otpActivity.showAlertDialog(otpActivity.resources.getString(R.string.Please_Enter_OTP));
                return;
            }
            this.owner.loginWithPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
