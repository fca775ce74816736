/*
 * Submits the code typed on the OTP screen. The field text is stored in passwordInput; an empty
 * value raises an alert asking for the OTP, and any other value calls loginWithPassword.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class OtpSubmitClickListener2 implements View.OnClickListener {
    final SignInActivityNopCommerceOTP otpActivity;

	OtpSubmitClickListener2(SignInActivityNopCommerceOTP otpActivity) {
		this.otpActivity = otpActivity;
	}

	@Override
	public void onClick(View v) {
		try{
			otpActivity.passwordInput=otpActivity.emailInput.getText().toString();
			if(otpActivity.passwordInput.isEmpty()){
				otpActivity.showAlertDialog(otpActivity.resources.getString(R.string.Please_Enter_OTP));
			}
			else {
				otpActivity.loginWithPassword();
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}

	}
}
