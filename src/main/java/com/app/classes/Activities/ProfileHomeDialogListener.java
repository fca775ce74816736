/*
 * Dialog button listener for ProfileActivity. It closes the dialog, starts an activity for a
 * decoded action and category with FLAG_ACTIVITY_CLEAR_TOP, and finishes the profile screen.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.ZoomRio.common.config.ConfigStrings;

class ProfileHomeDialogListener implements DialogInterface.OnClickListener
{
    final ProfileActivity activity;
    ProfileHomeDialogListener(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish, so it is not left attached to an activity that is
        // finishing.
        dialog.dismiss();
        Intent intent = new Intent(ChapterInfo.decode(""));
        intent.addCategory(ConfigStrings.decode(""));
        // CLEAR_TOP brings an existing matching activity forward by removing the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
