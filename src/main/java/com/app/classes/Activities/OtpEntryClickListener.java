/*
 * Reads the typed OTP into the activity's user key. If it is empty, it shows a prompt asking for
 * one; otherwise it submits the registration.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class OtpEntryClickListener implements View.OnClickListener {

    final NopCreateAccountActivity activity;

    OtpEntryClickListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.userKey = activity.loginEmailInput.getText().toString();
            // isEmpty does not trim, so a field holding only spaces is still submitted.
            if (activity.userKey.isEmpty()) {
                activity.showMessageDialog(activity.resources.getString(R.string.Please_Enter_OTP));
            } else {
                activity.submitRegistration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
