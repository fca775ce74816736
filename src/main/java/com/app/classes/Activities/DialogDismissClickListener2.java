/*
 * Closes the account page's OTP dialog on click.
 */
package com.app.classes.Activities;

import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {
    final MyAccountPageOld activity;

    DialogDismissClickListener2(MyAccountPageOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // There is no try/catch here, so a null dialog throws out of the click handler.
        activity.otpScreenDialog.dismiss();
    }
}
