/*
 * Dismisses the audio activity's error dialog, returns to MainActivity and finishes the audio
 * activity.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Callback for returning to main activity
 */
class AudioReturnToMainListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.errorDialog.dismiss();

        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and clears the activities above it
        // instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        activity.finish();
    }

    /**
     * Constructor Method
     *
     * @param newRioActivityAudio Reference to NewRioActivity_Audio
     */
    AudioReturnToMainListener(NewRioActivity_Audio newRioActivityAudio) {
        this.activity = newRioActivityAudio;
    }

    final NewRioActivity_Audio activity;
}
