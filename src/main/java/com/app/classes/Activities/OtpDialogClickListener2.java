/*
 * Click handler on the OTP sign-in screen that closes the permission dialog, then asks the
 * activity to start its package intent.
 */
package com.app.classes.Activities;

import android.view.View;

class OtpDialogClickListener2 implements View.OnClickListener {

    final SignInActivityNopCommerceOTP activity;

    OtpDialogClickListener2(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        this.activity = signInActivityNopCommerceOTP;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.permissionDialog.dismiss();
            // Because the dialog is dismissed first, a failure here is printed with the dialog
            // already gone.
            activity.startPackageIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
