/*
 * Validates the password sign-in form on click. It checks that the field read by passwordEditText
 * holds a correctly formatted email, stores that field and the confirmPasswordField text as
 * loginName and sessionToken, rejects either if empty, and then calls checkDeviceSecurity.
 */
package com.app.classes.Activities;

import android.text.Editable;
import android.view.View;

import com.hj.classes.R;

import java.util.Objects;

class SignInClickListener2 implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    SignInClickListener2(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // When isEmailFilled is false, nothing happens here.
            if (this.activity.isEmailFilled()) {
                Editable editable = this.activity.passwordEditText.getText();
                Objects.requireNonNull(editable);
                // Validation uses the trimmed text, while loginName below keeps the text exactly
                // as typed.
                if (!SignInActivityNopCommercePassword.isValidEmail(editable.toString().trim())) {
                    this.activity.showMessageDialog(this.activity.resources.getString(R.string.err_msg_email_not_correct_format));
                    return;
                }
                // passwordEditText supplies loginName and confirmPasswordField supplies
                // sessionToken.
                this.activity.loginName = this.activity.passwordEditText.getText().toString();
                this.activity.sessionToken = this.activity.confirmPasswordField.getText().toString();
                if (this.activity.loginName.isEmpty()) {
                    this.activity.showMessageDialog(this.activity.resources.getString(R.string.signin_emailid_hint));
                    return;
                }
                // Each failed check shows one message and returns, so only the first problem found
                // is reported.
                if (this.activity.sessionToken.isEmpty()) {
                    this.activity.showMessageDialog(this.activity.resources.getString(R.string.signin_Password_hint1));
                    return;
                }
                // This is reached only after the format check and both empty checks pass.
                this.activity.checkDeviceSecurity();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
