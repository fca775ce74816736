/*
 * Dialog button listener for the sign-in screen that dismisses the dialog and then asks the
 * activity to request any permissions it needs.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class SignInDialogListener implements DialogInterface.OnClickListener {

    final SignInActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.requestPermissionsIfNeeded();
    }

    SignInDialogListener(SignInActivity activity) {
        this.activity = activity;
    }
}
