/*
 * Click handler that dismisses the password sign-in screen's message dialog, printing any
 * exception instead of letting it reach the click dispatch.
 */
package com.app.classes.Activities;

import android.view.View;

class SignInPasswordDismissListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword outer;

    SignInPasswordDismissListener(SignInActivityNopCommercePassword outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
