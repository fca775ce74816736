/*
 * Dismisses the activity's query dialog on a tap. The dialog field must be set before any tap
 * arrives.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayHtmlDismissListener implements View.OnClickListener {
    final DisplayHTMLContent activity;
    DisplayHtmlDismissListener(DisplayHTMLContent reference) {
        this.activity = reference;
    }
    @Override
    public void onClick(View view) {
        activity.queryDialog.dismiss();
    }
}
