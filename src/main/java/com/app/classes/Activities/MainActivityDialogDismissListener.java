/*
 * Dialog button handler for the main screen that closes the dialog it belongs to, whichever button
 * was pressed.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class MainActivityDialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainActivityDialogDismissListener (MainActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
