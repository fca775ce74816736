/*
 * Click handler in NewRioActivity that opens the speed sheet and then dismisses the settings
 * sheet. Any exception is printed rather than thrown, so the click is simply ignored.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final NewRioActivity host;

    DismissPopupClickListener(NewRioActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            // Show speed selection sheet
            host.showSpeedSheet();

            // Close current settings bottom sheet
            host.settingsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
