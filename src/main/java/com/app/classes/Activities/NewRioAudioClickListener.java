/*
 * Click handler that opens the activity's playback-speed sheet and then dismisses its options
 * sheet; any exception from either step is only printed.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioAudioClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    NewRioAudioClickListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.activity = newRioActivity_Audio;
    }

    @Override
    public void onClick(View view) {
        try {
            // The speed sheet is shown first, so if showing it throws, the options sheet stays
            // open.
            this.activity.showSpeedSelectsSheet();
            this.activity.optionsSheetDialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
