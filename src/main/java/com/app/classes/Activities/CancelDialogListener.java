/*
 * Click handler that shows the activity's speed sheet and then dismisses its settings sheet; if
 * showing the sheet throws, the dismiss is skipped and only the stack trace is printed.
 */
package com.app.classes.Activities;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final NewRioActivity activity;

    CancelDialogListener(NewRioActivity NewRioActivity2) {
        activity = NewRioActivity2;

    }

    public void onClick(View view) {
        try {
            activity.showSpeedSheet();
            activity.settingsSheet.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
