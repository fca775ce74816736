/*
 * Click handler that dismisses MainActivity's logoutDialog; any exception from the dismiss, such
 * as an unset dialog, is caught and only logged.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActivityDismissClickListener implements View.OnClickListener {
    final MainActivity owner;

    MainActivityDismissClickListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.owner.logoutDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
