/*
 * Cancel handler for the audio player's query dialog; it dismisses the dialog and changes no other
 * state.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioQueryCancelListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioQueryCancelListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.queryDialog.dismiss();
    }
}
