/*
 * Click handler that dismisses SignInActivityNopCommercePassword's permission dialog; any
 * exception, such as a null dialog field, is caught and printed so the click never propagates it.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissPasswordDialogClickListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    DismissPasswordDialogClickListener(SignInActivityNopCommercePassword activity) {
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
