/*
 * Dialog button handler for the OTP sign-in screen that only dismisses the clicked dialog. The
 * stored activity reference is never used.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class OtpDismissListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP outer;

    OtpDismissListener(SignInActivityNopCommerceOTP outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
