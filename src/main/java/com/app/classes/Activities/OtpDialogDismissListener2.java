/*
 * Dialog button handler on the OTP sign-in screen. It dismisses the dialog, starts an intent built
 * from an action and category given by MCQAppConstants.decode with FLAG_ACTIVITY_CLEAR_TOP, and
 * finishes the sign-in activity.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.MCQAppConstants;

class OtpDialogDismissListener2 implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP outer;

    OtpDialogDismissListener2(SignInActivityNopCommerceOTP outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(MCQAppConstants.decode(""));
        intent.addCategory(MCQAppConstants.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        outer.startActivity(intent);
        outer.finish();
    }
}
