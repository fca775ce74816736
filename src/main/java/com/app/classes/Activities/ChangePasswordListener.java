/*
 * Click handler that passes a button press on to its activity's password-change submission, using
 * nothing from the clicked view.
 */
package com.app.classes.Activities;

import android.view.View;

class ChangePasswordListener implements  View.OnClickListener {
    final ChangePasswordActivity activity;
    ChangePasswordListener(ChangePasswordActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.submitPasswordChange();
    }
}
