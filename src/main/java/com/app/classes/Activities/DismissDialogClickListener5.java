/*
 * Click handler that dismisses the dialog of a NewContentListActivity; an exception from the
 * dismiss, for example a null dialog field, is printed and swallowed.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissDialogClickListener5 implements View.OnClickListener {
    final NewContentListActivity activity;

    DismissDialogClickListener5(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
