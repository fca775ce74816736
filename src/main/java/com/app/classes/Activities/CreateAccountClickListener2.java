/*
 * Click handler that shows the submit button of a NopCreateAccountActivity again and closes its
 * OTP dialog, both on every click.
 */
package com.app.classes.Activities;

import android.view.View;

class CreateAccountClickListener2 implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    CreateAccountClickListener2(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitButton.setVisibility(View.VISIBLE);
        activity.otpDialog.dismiss();
    }
}
