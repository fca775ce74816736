package com.app.classes.Activities;

import android.content.DialogInterface;

/**
 * Custom listener to handle button click events in the sign-in alert dialog.
 * It dismisses the dialog and calls openAppSettings on the activity.
 */
class SignInDialogClickListener implements DialogInterface.OnClickListener {

    // Reference to the sign-in activity
    final SignInActivityNopCommercePassword activity;

    /**
     * Called when a button in the dialog is clicked.
     *
     * @param dialog The dialog being interacted with
     * @param which  The button that was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss the alert dialog
        dialog.dismiss();

        activity.startPackageIntent();
    }

    /**
     * Constructor to initialize the listener with the associated sign-in activity.
     *
     * @param signInActivity The current SignInActivityNopCommercePassword instance
     */
    SignInDialogClickListener(SignInActivityNopCommercePassword signInActivity) {
        this.activity = signInActivity;
    }
}
