/*
 * Click handler that copies loginEmailInput's text into userKey. It shows an enter-OTP dialog when
 * the text is empty and calls submitRegistration otherwise.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

/**
 * Checks the entered OTP and submits it
 */
class OtpScreenSignInListener
        implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    OtpScreenSignInListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            // userKey is assigned before the empty check, so an empty entry still replaces any
            // earlier value.
            this.activity.userKey = this.activity.loginEmailInput.getText().toString();
            if (this.activity.userKey.isEmpty()) {
                this.activity.showMessageDialog(this.activity.resources.getString(R.string.Please_Enter_OTP));
                return;
            }
            this.activity.submitRegistration();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
