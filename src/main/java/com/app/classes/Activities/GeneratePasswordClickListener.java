/*
 * Fills captchaInput with the result of the account activity's generateCaptcha(4) on each click.
 * When that returns null, it uses the BookInfo.decode text instead, so the field is never set to
 * null.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.BookInfo;

class GeneratePasswordClickListener implements View.OnClickListener {
    final CreateAccountActivity activity;

    GeneratePasswordClickListener(CreateAccountActivity createAccountActivity) {
        activity = createAccountActivity;
    }

    @Override
    public void onClick(View view) {
        String password = activity.generateCaptcha(4);
        if (password == null) {
            activity.captchaInput.setText(BookInfo.decode(""));
        } else {
            activity.captchaInput.setText(password);
        }
    }
}
