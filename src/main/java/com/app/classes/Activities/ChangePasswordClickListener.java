/*
 * Click handler that opens the password sign-in screen and finishes the change-password screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity changePasswordActivity;

    ChangePasswordClickListener(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.changePasswordActivity.getApplicationContext(),
                SignInActivityNopCommercePassword.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing sign-in
        // instance are cleared.
        intent.setFlags(67108864);
        this.changePasswordActivity.startActivity(intent);
        this.changePasswordActivity.finish();
    }
}
