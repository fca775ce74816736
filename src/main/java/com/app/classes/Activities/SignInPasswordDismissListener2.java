/*
 * Click handler that dismisses autoDateTimeDialog on the password sign-in screen, printing any
 * exception instead of letting it crash the app.
 */
package com.app.classes.Activities;

import android.view.View;

class SignInPasswordDismissListener2 implements View.OnClickListener {

    final SignInActivityNopCommercePassword password;

    SignInPasswordDismissListener2(SignInActivityNopCommercePassword passwordInstance) {
        this.password = passwordInstance;
    }

    @Override
    public void onClick(View v) {
        // Dismiss dialog
        try {
            password.autoDateTimeDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
