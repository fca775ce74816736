package com.app.classes.Activities;

import android.view.View;

class DismissPopupButtonListener implements View.OnClickListener {
    final NewRioActivity host;

    DismissPopupButtonListener(NewRioActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            // Show the speed selection sheet when dismiss button is clicked
            host.showSpeedSheet();

            // Dismiss the currently open settings sheet
            host.settingsSheet.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace(); // log exception for debugging
        }
    }
}
