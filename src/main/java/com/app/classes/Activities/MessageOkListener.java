/*
 * Closes the DisplayPDF activity's message dialog when OK is clicked; a failed dismiss, such as
 * one on a dialog that was never created, is only printed.
 */
package com.app.classes.Activities;

import android.view.View;

class MessageOkListener implements View.OnClickListener {
    final DisplayPDF activity;

    MessageOkListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
