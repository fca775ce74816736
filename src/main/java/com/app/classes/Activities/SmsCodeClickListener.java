/*
 * Checks the SMS verification code typed in newPasswordInput when the network is available.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class SmsCodeClickListener implements View.OnClickListener{
    final MainActivity activity;

    @Override
    public void onClick(View view)
     {

if(activity.isNetworkAvailable()) {

    // matches("") is true only for an empty string.
    if (activity.newPasswordInput.getText().toString().matches("")){


        activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Enter_sms_Verification));



    }
else if (activity.newPasswordInput.getText().toString().length()!=6){


        activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Enter_sms_6_digit));



    }
    else{

        // verifySmsCode is reached only when the network is up and exactly six characters were
        // entered.
        activity.verifySmsCode();

    }
}
}

    SmsCodeClickListener(MainActivity mainActivity) {
        activity=mainActivity;
    }
}
