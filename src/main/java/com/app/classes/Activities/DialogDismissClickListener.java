package com.app.classes.Activities;

import android.view.View;

/**
 * Custom listener to dismiss the developer options dialog when a button is clicked.
 */
class DialogDismissClickListener implements View.OnClickListener {

    // Reference to the NewRioActivity containing the dialog
    final NewRioActivity activity;

    /**
     * Called when the dismiss button in the dialog is clicked.
     *
     * @param v The view that was clicked (Dismiss button)
     */
    @Override
    public void onClick(View v) {
        try {
            // Dismiss the developer options dialog
            activity.developerOptionDialog.dismiss();
        } catch (Exception e) {
            // Log any exception for debugging
            e.printStackTrace();
        }
    }

    /**
     * Constructor to initialize the listener with the associated NewRioActivity.
     *
     * @param newRioActivity The activity containing the developer options dialog
     */
    DialogDismissClickListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
