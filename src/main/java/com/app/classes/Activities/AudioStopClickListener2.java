/*
 * Swaps the options sheet for the playback speed sheet when clicked.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioStopClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioStopClickListener2(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The speed sheet opens first, so if that call throws, the options sheet stays open.
            this.activity.showSpeedSelectsSheet();
            this.activity.optionsSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
