/*
 * Click handler that switches the audio activity to 2.0 playback speed and then closes its bottom
 * sheet, printing any exception instead of propagating it.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioDismissClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioDismissClickListener2(NewRioActivity_Audio newRioActivity_Audio) {
        this.activity = newRioActivity_Audio;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.setPlaybackSpeed(2.0f);
            // Runs only if setting the speed did not throw.
            activity.bottomSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
