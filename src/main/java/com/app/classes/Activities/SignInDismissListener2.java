/*
 * Dialog button handler on the sign-in screen that only dismisses the dialog, whichever button
 * index is passed.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class SignInDismissListener2 implements DialogInterface.OnClickListener {
    final SignInActivity owner;

    SignInDismissListener2(SignInActivity signInActivity) {
        owner = signInActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
