package com.app.classes.Activities;

import android.view.View;

/**
 * Callback for dialog dismiss
 */
class AudioDismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();
    }

    /**
     * Constructor Method
     *
     * @param newRioActivityAudio Reference to NewRioActivity_Audio
     */
    AudioDismissClickListener(NewRioActivity_Audio newRioActivityAudio) {
        this.activity = newRioActivityAudio;
    }

    final NewRioActivity_Audio activity;
}
