/*
 * Opens the speed sheet before closing the settings sheet, so if opening throws, the settings
 * sheet stays visible and the exception is only logged.
 */
package com.app.classes.Activities;

import android.view.View;

// Settings sheet of the video player: opens the speed choices.
class SpeedDialogItemListener implements View.OnClickListener {
    final NewRioActivity activity;

    SpeedDialogItemListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.showSpeedSheet();
            activity.settingsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
