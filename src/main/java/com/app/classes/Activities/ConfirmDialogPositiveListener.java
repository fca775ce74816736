/*
 * Positive button of an account-page dialog: it closes the dialog first, then calls the activity's
 * openAppSettings, so no dialog is left open behind the settings screen.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {
    final MyAccountPage activity;

    ConfirmDialogPositiveListener(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openAppSettings();
    }
}
