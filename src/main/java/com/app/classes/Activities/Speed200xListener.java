/*
 * Sets playback to twice normal speed, then closes the speed sheet; if setting the speed throws,
 * the sheet stays open and the error is only logged.
 */
package com.app.classes.Activities;

import android.view.View;

class Speed200xListener implements View.OnClickListener {
    final NewRioActivity activity;

    Speed200xListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.setPlaybackSpeed(2.0f);
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
