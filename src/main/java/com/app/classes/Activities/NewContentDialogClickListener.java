package com.app.classes.Activities;

import android.app.Dialog;
import android.view.View;

/**
 * Custom listener for dismissing dialogs in NewContentListActivity.
 */
class NewContentDialogClickListener implements View.OnClickListener {

    // Reference to the dialog instance
    final Dialog dialog;

    // Reference to the parent activity (NewContentListActivity)
    final NewContentListActivity activity;

    /**
     * Dismisses the assigned dialog.
     *
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        try {
            // Close the associated dialog
            dialog.dismiss();
        } catch (Exception e) {
            // Print stack trace for debugging purposes
            e.printStackTrace();
        }
    }

    /**
     * Constructor initializing the dialog and parent activity reference.
     *
     * @param newContentListActivity The current instance of NewContentListActivity.
     * @param dialog The dialog associated with this listener.
     */
    NewContentDialogClickListener(NewContentListActivity newContentListActivity, Dialog dialog) {
        this.activity = newContentListActivity;
        this.dialog = dialog;
    }
}
