/*
 * Sends the sign-in screen on to account creation through navigateToCreateAccount when clicked.
 */
package com.app.classes.Activities;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final SignInActivity outer;

    SignInClickListener(SignInActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.navigateToCreateAccount();
    }
}
