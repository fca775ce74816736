/*
 * Click handler that checks the email verification code typed into couponInput before calling
 * verifyEmailCode, and does nothing while the activity reports no network.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class VerificationCodeClickListener implements View.OnClickListener {

    final MainActivity activity;

    @Override
    public void onClick(View v) {

        if (activity.isNetworkAvailable()) {
            String c_value = activity.couponInput.getText().toString();

            // matches("") is true only for empty input; otherwise only the length is checked, so
            // "12345" gets the 6-digit message and "123456" goes on to verification.
            if (c_value.matches("")) {
                activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Enter_Email_Verification));
            } else if (activity.couponInput.getText().toString().length() != 6) {

                activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Enter_Email_6_digit));


            } else {

                activity.verifyEmailCode();
            }
        }
    }

    VerificationCodeClickListener(MainActivity activity) {

        this.activity = activity;
    }
}
