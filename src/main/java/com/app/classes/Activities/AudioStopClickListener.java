/*
 * Click handler that opens the speed dialog of the audio activity given at construction, printing
 * the stack trace of any exception instead of letting it propagate.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioStopClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioStopClickListener(NewRioActivity_Audio NewRioActivity_Audio1) {
        activity = NewRioActivity_Audio1;

    }

    public void onClick(View view) {
        try {
            activity.showSpeedDialog();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
