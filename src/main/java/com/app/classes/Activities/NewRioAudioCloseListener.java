/*
 * Click handler that closes the audio player screen by finishing NewRioActivity_Audio, printing
 * and swallowing any exception from finish.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioAudioCloseListener implements View.OnClickListener {
    final NewRioActivity_Audio audioActivity;

    NewRioAudioCloseListener(NewRioActivity_Audio audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            audioActivity.finish();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
