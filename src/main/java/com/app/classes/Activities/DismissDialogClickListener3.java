/*
 * Dialog button handler for the password-change screen that dismisses whichever dialog delivered
 * the click, whatever button index was pressed.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
    final ChangePasswordActivity activity;

    DismissDialogClickListener3(ChangePasswordActivity changePasswordActivity) {

        activity = changePasswordActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int n) {
        dialog.dismiss();
    }
}
