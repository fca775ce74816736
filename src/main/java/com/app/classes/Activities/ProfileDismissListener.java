/*
 * Click handler that dismisses ProfileActivity's profileDialog; the dialog must already exist on
 * the activity when the click arrives.
 */
package com.app.classes.Activities;

import android.view.View;

class ProfileDismissListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileDismissListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    public void onClick(View view) {
        this.activity.profileDialog.dismiss();
    }
}
