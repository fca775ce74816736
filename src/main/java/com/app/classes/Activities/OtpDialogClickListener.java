/*
 * Dialog button handler that closes the dialog first and then calls startPackageIntent on the
 * SignInActivityNopCommerceOTP host.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class OtpDialogClickListener implements  DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP host;

    OtpDialogClickListener(SignInActivityNopCommerceOTP parent) {
        host = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.startPackageIntent();
    }
}
