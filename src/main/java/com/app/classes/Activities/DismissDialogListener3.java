/*
 * Closes the activity's settings sheet when the attached view is clicked.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {

    final NewRioActivity activity;

    public void onClick(View v) {
        // Any exception from the dismiss call is printed and swallowed, so the click never
        // crashes.
        try {
            activity.settingsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogListener3(NewRioActivity interactiveContentActivity) {
        this.activity = interactiveContentActivity;
    }

}
