/*
 * Dialog button handler for ProfileActivity: closes the dialog first, then sends the user to the
 * app's settings through openAppSettings.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class ProfileDialogClickListener implements android.content.DialogInterface.OnClickListener {
final ProfileActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openAppSettings();
	}

    ProfileDialogClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
