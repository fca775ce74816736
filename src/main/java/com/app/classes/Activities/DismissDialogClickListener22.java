/*
 * Closes the audio player's confirmDialog when its button is clicked; an exception, such as one
 * from a null dialog field, is printed rather than thrown.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissDialogClickListener22 implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    DismissDialogClickListener22(NewRioActivity_Audio newrioactivity_audio) {
        activity = newrioactivity_audio;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.confirmDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
