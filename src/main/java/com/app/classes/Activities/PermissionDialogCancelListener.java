/*
 * Closes the account page's permission dialog and does nothing else; an exception from the
 * dismissal, such as from an unset dialog, is only logged.
 */
package com.app.classes.Activities;

import android.view.View;

class PermissionDialogCancelListener implements View.OnClickListener {
    final MyAccountPage activity;

    PermissionDialogCancelListener(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.permissionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
