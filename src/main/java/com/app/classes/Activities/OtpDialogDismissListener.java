/*
 * Dialog button handler for the OTP sign-in screen that dismisses the dialog on whichever button
 * is pressed, without touching the activity.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class OtpDialogDismissListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    OtpDialogDismissListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
