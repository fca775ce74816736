/*
 * Click handler that dismisses NewRioActivity's dialog field; exceptions are not caught here, so
 * the dialog must exist before the click.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    DismissDialogClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
