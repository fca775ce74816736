/*
 * Click listener that dismisses MainActivity's password dialog and prints any exception thrown,
 * such as one from a null dialog, instead of passing it on.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {

    final MainActivity activity;

    @Override
    public void onClick(View v) {

        try {

            activity.passwordDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    DismissDialogClickListener4(MainActivity activity) {

        this.activity = activity;
    }
}
