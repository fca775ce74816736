/*
 * Returns playback to normal speed 1.0, then closes the speed sheet; the speed is set first, so if
 * that throws the sheet stays open and the error is only logged.
 */
package com.app.classes.Activities;

import android.view.View;

class NormalSpeedListener implements View.OnClickListener {
    final NewRioActivity activity;

    NormalSpeedListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.setPlaybackSpeed(1.0f);
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
