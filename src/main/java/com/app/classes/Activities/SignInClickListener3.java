/*
 * Click handler that starts the sign-in activity's security checks. The clicked view is not read
 * and nothing else happens here.
 */
package com.app.classes.Activities;

import android.view.View;

class SignInClickListener3 implements View.OnClickListener {

    final SignInActivity activity;

    SignInClickListener3(SignInActivity signInActivity) {
        this.activity = signInActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.performSecurityChecks();
    }
}
