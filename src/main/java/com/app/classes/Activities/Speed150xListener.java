/*
 * Sets playback to 1.5 times normal speed, then closes the speed sheet; if setting the speed
 * throws, the sheet stays open and the error is only logged.
 */
package com.app.classes.Activities;

import android.view.View;

class Speed150xListener implements View.OnClickListener {
    final NewRioActivity activity;

    Speed150xListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.setPlaybackSpeed(1.5f);
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
