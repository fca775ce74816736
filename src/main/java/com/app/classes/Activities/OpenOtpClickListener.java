/*
 * Click handler that switches from the password sign-in screen to the OTP sign-in screen.
 * FLAG_ACTIVITY_CLEAR_TOP brings an existing OTP screen in the task forward and clears activities
 * above it, and finish removes the password screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class OpenOtpClickListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    OpenOtpClickListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent i = new Intent(activity.getApplicationContext(), SignInActivityNopCommerceOTP.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}
