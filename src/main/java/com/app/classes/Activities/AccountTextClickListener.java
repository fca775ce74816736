/*
 * Click handler that refills the captcha field of the account-creation activity with the result of
 * generateCaptcha(4).
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Network.StreamUtils;

class AccountTextClickListener implements View.OnClickListener {

    final NopCreateAccountActivity activity;

    @Override
    public void onClick(View v) {

        String str = activity.generateCaptcha(4);

        // A null result is replaced by a decoded constant string, so setText never receives null.
        if (str == null) {
            activity.captchaField.setText(StreamUtils.decode(""));
        } else {
            activity.captchaField.setText(str);
        }
    }

    AccountTextClickListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }
}
