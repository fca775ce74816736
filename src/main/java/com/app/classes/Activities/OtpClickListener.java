/*
 * Reads the OTP field into the activity's userKey. It shows a prompt when the field is empty and
 * otherwise calls submitRegistration.
 */
package com.app.classes.Activities;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.hj.classes.R;

class OtpClickListener implements View.OnClickListener{
    final NopCreateAccountActivity activity;
    final TextInputEditText otpInput;

    @Override
    public void onClick(View view){
        try {
            // userKey is overwritten on every click, even with an empty string, so an earlier
            // value does not survive a blank submit.
            activity.userKey = otpInput.getText().toString();
            if(activity.userKey.isEmpty()){
                activity.showMessageDialog(activity.resources.getString(R.string.Please_Enter_OTP));
            }
            else{
                activity.submitRegistration();
            }

        }
        catch(Exception e){
            e.printStackTrace();

        }
    }

    OtpClickListener(NopCreateAccountActivity nopCreateAccountActivity, TextInputEditText code) {
        activity=nopCreateAccountActivity;
        otpInput=code;
    }
}
