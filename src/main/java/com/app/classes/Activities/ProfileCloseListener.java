/*
 * Click handler that dismisses ProfileActivity's profile dialog directly, with no exception
 * handling around the call.
 */
package com.app.classes.Activities;

import android.view.View;

class ProfileCloseListener implements View.OnClickListener {
    final ProfileActivity activity;
    ProfileCloseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.myProfileDialog.dismiss();
    }
}
