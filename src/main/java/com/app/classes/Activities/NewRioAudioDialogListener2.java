/*
 * Dialog button handler for the audio screen with an empty click body; pressing the button has no
 * effect from this class.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class NewRioAudioDialogListener2 implements DialogInterface.OnClickListener {

    final NewRioActivity_Audio audio;

    NewRioAudioDialogListener2 (NewRioActivity_Audio activityInstance) {
        this.audio = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
