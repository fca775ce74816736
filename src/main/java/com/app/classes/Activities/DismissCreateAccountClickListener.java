/*
 * Click handler that dismisses NopCreateAccountActivity's resend dialog; any exception during
 * dismissal, including a null dialog field, is caught and printed instead of propagating.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissCreateAccountClickListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    DismissCreateAccountClickListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.resendDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
