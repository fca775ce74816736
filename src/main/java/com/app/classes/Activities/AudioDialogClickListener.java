/*
 * Handles a click in the audio activity's query dialog: when the network is available it asks the
 * activity to report playback, then dismisses the dialog.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioDialogClickListener
implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioDialogClickListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.activity = newRioActivity_Audio;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.isNetworkAvailable()) {
                this.activity.reportPlayback();
            }
            // Skipped if reportPlayback throws, so the dialog stays open in that case.
            this.activity.queryDialog.dismiss();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
