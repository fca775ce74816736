/*
 * View click handler that dismisses the main activity's confirm dialog; an exception, such as one
 * from a still-null dialog field, is printed instead of crashing.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActivityDismissListener implements View.OnClickListener {

    final MainActivity activity;

    MainActivityDismissListener (MainActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.confirmDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
