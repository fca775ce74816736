/*
 * OTP button handler on MyAccountPageOld that reads the entered ID, shows an alert if it is empty
 * and otherwise calls requestOtp.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.ZoomRio.ui.AlertTexts;

class RequestOtpClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    RequestOtpClickListener(MyAccountPageOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // loginId is stored before the check, so an empty entry still overwrites the previous
            // value.
            activity.loginId = activity.otpField.getText().toString();

            if (activity.loginId.isEmpty()) {
                activity.showAlert(AlertTexts.value(""));
            } else {
                activity.requestOtp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
