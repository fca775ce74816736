/*
 * Click handler on ProfileActivity's permission dialog that closes the dialog and then calls
 * openAppSettings(); failures are printed rather than thrown.
 */
package com.app.classes.Activities;

import android.view.View;

class ProfileDeleteClickListener implements View.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileDeleteClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    public void onClick(View view) {
        try {
            this.profileActivity.permissionDialog.dismiss();
            this.profileActivity.openAppSettings();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
