/*
 * Click handler that calls resendOtp() on NopCreateAccountActivity; any exception it throws is
 * printed and the click otherwise has no effect.
 */
package com.app.classes.Activities;

import android.view.View;

class NopCreateAccountClickListener2 implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    NopCreateAccountClickListener2(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }

    public void onClick(View view) {
        try {
            this.activity.resendOtp();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
