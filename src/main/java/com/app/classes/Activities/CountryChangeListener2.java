/*
 * Keeps the sign-up screen's dialingCode in step with the country picker: each new selection
 * rebuilds it from the string AppConstants.decodeString returns, followed by the picker's selected
 * country code.
 */
package com.app.classes.Activities;

import com.hbb20.CountryCodePicker;
import com.hj.classes.AppConstants;

class CountryChangeListener2 implements CountryCodePicker.OnCountryChangeListener {
    final NopCreateAccountActivity activity;

    CountryChangeListener2(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }

    @Override
    public void onCountrySelected() {
        this.activity.dialingCode = AppConstants.decodeString("") + activity.countryPicker.getSelectedCountryCode();
    }
}
