/*
 * Dialog button handler for the audio screen: whichever button is pressed, it dismisses the dialog
 * that delivered the click.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class AudioDialogDismissListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioDialogDismissListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
