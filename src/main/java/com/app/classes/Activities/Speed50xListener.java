/*
 * Sets playback to half of normal speed, then closes the speed sheet; if setting the speed throws,
 * the sheet stays open and the error is only logged.
 */
package com.app.classes.Activities;

import android.view.View;

class Speed50xListener implements View.OnClickListener {
    final NewRioActivity activity;

    Speed50xListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.setPlaybackSpeed(0.5f);
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
