/*
 * Click handler that leaves the OTP sign-in screen for the create-account screen and finishes the
 * sign-in screen so Back does not return to it.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class OtpToCreateAccountListener implements View.OnClickListener{
    final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(View view){
        Intent intent=new Intent(activity.getApplicationContext(),NopCreateAccountActivity.class);
        // CLEAR_TOP reuses an existing create-account instance in the task by clearing any
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    OtpToCreateAccountListener(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        activity=signInActivityNopCommerceOTP;
    }
}
