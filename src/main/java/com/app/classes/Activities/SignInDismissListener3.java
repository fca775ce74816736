/*
 * Dialog button handler for the sign-in screen that closes the dialog whichever button was
 * pressed.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class SignInDismissListener3 implements DialogInterface.OnClickListener {

    SignInDismissListener3(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    final SignInActivity activity;

}
