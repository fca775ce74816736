/*
 * Dialog button listener that dismisses its dialog on any button index, with no further effect on
 * SignInActivity.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class SignInDismissListener implements DialogInterface.OnClickListener {
    final SignInActivity signInActivity;

    SignInDismissListener(SignInActivity activity) {
        this.signInActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
