/*
 * Click handler that dismisses the profile screen's message dialog; any exception, such as one
 * from an unset dialog, is printed and otherwise ignored.
 */
package com.app.classes.Activities;

import android.view.View;

class ProfileDismissListener3 implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileDismissListener3 (ProfileActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.messageDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
