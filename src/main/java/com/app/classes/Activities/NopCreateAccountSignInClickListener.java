/*
 * Sign-in link handler for the account creation screen that opens the password sign-in screen and
 * finishes the current one.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class NopCreateAccountSignInClickListener implements View.OnClickListener {

    final NopCreateAccountActivity activity;

    NopCreateAccountSignInClickListener (NopCreateAccountActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        // Go to sign in page
        Intent signInIntent = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing sign-in instance in the task and removes
        // activities above it; finish() then drops this screen so Back does not return to it.
        signInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(signInIntent);
        activity.finish();
    }
}
