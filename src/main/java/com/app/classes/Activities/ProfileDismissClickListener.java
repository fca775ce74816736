/*
 * Click handler that closes ProfileActivity's serial key dialog and does nothing else.
 */
package com.app.classes.Activities;

import android.view.View;

class ProfileDismissClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileDismissClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.serialKeyDialog.dismiss();
    }
}
