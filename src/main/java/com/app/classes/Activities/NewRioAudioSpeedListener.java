/*
 * Click handler for a speed option that sets audio playback to half speed, 0.5f, then closes the
 * bottom sheet it was chosen from.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioAudioSpeedListener implements View.OnClickListener {
    final NewRioActivity_Audio audioActivity;

    NewRioAudioSpeedListener(NewRioActivity_Audio audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public void onClick(View v) {

        try {
            audioActivity.setPlaybackSpeed(0.5f);
            audioActivity.bottomSheetDialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
