/*
 * Click handler that runs MainActivity's dialog action before dismissing dialog3. If the action
 * throws, the exception is printed and the dialog stays open.
 */
package com.app.classes.Activities;

import android.view.View;

/**
 * Runs the dialog action, then dismisses the dialog
 */
class DismissDialogClickListener6
        implements View.OnClickListener {
    final MainActivity activity;

    public void onClick(View view) {
        try {
            this.activity.handleDialogAction();
            this.activity.dialog3.dismiss();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    DismissDialogClickListener6(MainActivity activity) {
        this.activity = activity;
    }
}
