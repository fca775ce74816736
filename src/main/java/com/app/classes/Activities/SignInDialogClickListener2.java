/*
 * Dialog button handler on the sign-in screen that starts an activity for an intent whose action
 * comes from SessionState.decode, then dismisses the dialog.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.SessionState;

class SignInDialogClickListener2 implements DialogInterface.OnClickListener {

    final SignInActivity activity;

    SignInDialogClickListener2 (SignInActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            intent.setAction(SessionState.decode(
                    ""));
            // If no activity handles the action, startActivity throws ActivityNotFoundException;
            // the catch prints it, and the dialog stays open because dismiss is skipped.
            activity.startActivity(intent);
            // Dismiss the dialog
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
