/*
 * Moves from the password sign-in screen to the account-creation screen with CLEAR_TOP, and
 * finishes the sign-in activity so back does not return to it.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    EmailClickListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), NopCreateAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
