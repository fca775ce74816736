/*
 * Forwards a click on the create-account screen to the activity's validateAndSubmit, which does
 * all the checking and sending.
 */
package com.app.classes.Activities;

import android.view.View;

class CreateAccountClickListener4 implements View.OnClickListener {
    final CreateAccountActivity activity;

    CreateAccountClickListener4(CreateAccountActivity createAccountActivity) {
        this.activity = createAccountActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.validateAndSubmit();
    }
}
