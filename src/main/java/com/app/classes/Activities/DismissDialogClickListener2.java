/*
 * View click handler that dismisses the HTML content screen's message dialog; any exception, such
 * as a null dialog, is printed and ignored.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final DisplayHTMLContent activity;

    DismissDialogClickListener2(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
