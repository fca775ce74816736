/*
 * Keeps the account screen's integer countryCode in step with the picker, copying the selected
 * calling code each time a country is chosen.
 */
package com.app.classes.Activities;

import com.hbb20.CountryCodePicker;

class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
    final CreateAccountActivity host;

    CountryChangeListener(CreateAccountActivity createAccountActivity) {
        host = createAccountActivity;
    }

    @Override
    public void onCountrySelected() {
        host.countryCode = host.countryCodePicker.getSelectedCountryCodeAsInt();
    }
}
