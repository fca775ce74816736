/*
 * Closes the account page's teacher dialog on click; any exception from the dismiss call is caught
 * and printed instead of being thrown to the click dispatcher.
 */
package com.app.classes.Activities;

import android.view.View;

class AccountDialogCloseListener implements View.OnClickListener {
    final MyAccountPage activity;

    AccountDialogCloseListener(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.teacherDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
