/*
 * Button handler that hands each click straight to the create-account screen's validateAndSubmit,
 * with no checks of its own.
 */
package com.app.classes.Activities;

import android.view.View;

class CreateAccountClickListener3 implements View.OnClickListener{
    final NopCreateAccountActivity activity;

    CreateAccountClickListener3(NopCreateAccountActivity nopCreateAccountActivity) {
        activity=nopCreateAccountActivity;
    }

    @Override
    public void onClick(View view){
        activity.validateAndSubmit();
    }
}
