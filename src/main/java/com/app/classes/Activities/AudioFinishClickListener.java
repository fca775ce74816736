package com.app.classes.Activities;

import android.view.View;

/**
 * Callback for closing the audio activity
 */
class AudioFinishClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.errorDialog.dismiss();
        activity.finish();
    }

    /**
     * Constructor Method
     *
     * @param newRioActivity_audio Reference to NewRioActivity_Audio
     */
    AudioFinishClickListener(NewRioActivity_Audio newRioActivity_audio) {
        this.activity = newRioActivity_audio;
    }

    final NewRioActivity_Audio activity;
}
