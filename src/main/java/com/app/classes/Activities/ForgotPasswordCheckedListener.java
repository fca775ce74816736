/*
 * Switches the forgot-password form between the mobile input and the email input as the radio
 * selection changes.
 */
package com.app.classes.Activities;

import android.widget.RadioGroup;
import android.view.View;

import com.hj.classes.R;

class ForgotPasswordCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordCheckedListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id decides which input is shown, and the other one is hidden with GONE so it
        // takes no layout space.
        if (i == R.id.radioButton1_Mobile) {
            this.activity.emailInput.setVisibility(View.GONE);
            this.activity.mobileInput.setVisibility(View.VISIBLE);
        } else if (i == R.id.radioButton2_Email) {
            this.activity.mobileInput.setVisibility(View.GONE);
            // Any other checked id matches neither branch and leaves both inputs as they were.
            this.activity.emailInput.setVisibility(View.VISIBLE);
        }
    }
}
