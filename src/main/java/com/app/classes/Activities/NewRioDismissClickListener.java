/*
 * Click handler in the settings sheet that opens the speed sheet and then dismisses the settings
 * sheet, printing any exception raised.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioDismissClickListener implements View.OnClickListener {
    final NewRioActivity owner;

    NewRioDismissClickListener(NewRioActivity newRioActivity) {
        owner = newRioActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.showSpeedSheet();
            owner.settingsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
