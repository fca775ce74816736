/*
 * Click handler that dismisses ProfileActivity's permission dialog, printing and swallowing any
 * exception, such as one from a null dialog field.
 */
package com.app.classes.Activities;

import android.view.View;

class ProfileDismissListener2 implements View.OnClickListener {
    final ProfileActivity activity;
    ProfileDismissListener2(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.permissionDialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
