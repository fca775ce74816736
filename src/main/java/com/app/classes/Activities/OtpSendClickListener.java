/*
 * Send-code button handler for the OTP sign-in screen. It stores the entered phone number in the
 * activity's phoneNumber field, shows an alert when the number is empty, and otherwise starts the
 * activity's device-integrity check.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class OtpSendClickListener implements View.OnClickListener {

    OtpSendClickListener(SignInActivityNopCommerceOTP activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        try{
            activity.phoneNumber = activity.phoneField.getText().toString();
            if (activity.phoneNumber.isEmpty()) {
                activity.showAlertDialog(activity.resources.getString(R.string.err_msg_register_phoneno));
            } else {
                activity.checkDeviceIntegrity();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    final SignInActivityNopCommerceOTP activity;

}
