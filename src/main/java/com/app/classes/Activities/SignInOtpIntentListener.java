/*
 * Dialog button handler that tries to start an activity for one action. If that throws, it retries
 * with a second action. If both fail, it returns without dismissing the dialog.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.ZoomRio.util.ErrorJsonKeys;

class SignInOtpIntentListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP outer;

    SignInOtpIntentListener(SignInActivityNopCommerceOTP outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent in = new Intent(RioLiveSettings.decode(""));
            outer.startActivity(in);
        } catch (Exception e) {
            try {
                Intent in2 = new Intent();
                in2.setAction(ErrorJsonKeys.decode(""));
                outer.startActivity(in2);
            } catch (Exception exc) {
                exc.printStackTrace();
                return;
            }
        }
        try {
            // Reached only after one of the starts succeeds. Errors from dismiss are printed and
            // do not propagate.
            dialog.dismiss();
        } catch (Exception exc2) {
            exc2.printStackTrace();
        }
    }
}
