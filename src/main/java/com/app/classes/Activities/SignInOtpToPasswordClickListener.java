/*
 * Click handler that switches from the OTP sign-in screen to the password sign-in screen with
 * FLAG_ACTIVITY_CLEAR_TOP (67108864). It then finishes the OTP screen so that screen is not left
 * behind in the back stack.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class SignInOtpToPasswordClickListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP owner;

    SignInOtpToPasswordClickListener(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        this.owner = signInActivityNopCommerceOTP;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getApplicationContext(), SignInActivityNopCommercePassword.class);
        intent.setFlags(67108864);
        this.owner.startActivity(intent);
        this.owner.finish();
    }
}
