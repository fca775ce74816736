/*
 * Click handler on the password sign-in screen. It opens ChangePasswordActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the current activity, so pressing back does not return to
 * this screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class PasswordChangeClickListener implements View.OnClickListener {

    PasswordChangeClickListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent ForgotPasswordVerifyEmail = new Intent(activity.getApplicationContext(), ChangePasswordActivity.class);
        ForgotPasswordVerifyEmail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(ForgotPasswordVerifyEmail);
        activity.finish();
    }

    final SignInActivityNopCommercePassword activity;

}
