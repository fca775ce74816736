/*
 * Dialog button handler that dismisses the dialog and starts an implicit Intent whose action and
 * category come from decrypt calls. It then finishes the password sign-in activity.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.Message2;
import com.hj.classes.Models.UserProfile;

class SignInPasswordDialogListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    SignInPasswordDialogListener(SignInActivityNopCommercePassword signInActivityNopCommercePassword) {
        this.activity = signInActivityNopCommercePassword;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Message2.decrypt(""));
        intent.addCategory(UserProfile.decrypt(""));
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, applied before the launch; finish() runs
        // afterward and removes this screen.
        intent.setFlags(67108864);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
