/*
 * Country change listener for the OTP sign-in screen that rebuilds otpValue as a decoded prefix
 * followed by the newly selected country code.
 */
package com.app.classes.Activities;

import com.hbb20.CountryCodePicker;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

class SignInOtpCountryChangeListener implements CountryCodePicker.OnCountryChangeListener {

    final SignInActivityNopCommerceOTP activity;

    SignInOtpCountryChangeListener (SignInActivityNopCommerceOTP otp) {
        this.activity = otp;
    }

    @Override
    public void onCountrySelected() {
        // Prepare code
        String prefix = FileInfo.decode("");
        // getSelectedCountryCode returns the dialing code digits without a plus sign, for example
        // 91 or 1.
        String code = activity.countryCodePicker.getSelectedCountryCode();
        activity.otpValue = prefix + code;
    }
}
