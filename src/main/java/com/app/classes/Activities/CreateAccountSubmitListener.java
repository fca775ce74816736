/*
 * Submit button handler for account creation: when the activity reports a network connection it
 * runs validateAndSubmit, otherwise the tap does nothing.
 */
package com.app.classes.Activities;

import android.view.View;

class CreateAccountSubmitListener implements View.OnClickListener {

    final CreateAccountActivity activity;

    CreateAccountSubmitListener (CreateAccountActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isNetworkAvailable()) {
                // Validate and submit form
                activity.validateAndSubmit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
