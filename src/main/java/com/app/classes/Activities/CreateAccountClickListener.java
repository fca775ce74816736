/*
 * Click handler for the create-account screen that asks the activity to request an OTP, printing
 * and swallowing any exception so the click cannot crash the screen.
 */
package com.app.classes.Activities;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    CreateAccountClickListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.requestOtp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
