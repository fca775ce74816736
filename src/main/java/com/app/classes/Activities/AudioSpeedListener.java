/*
 * Click handler that sets the owning audio activity's playback speed to 1.5 and then closes its
 * bottom sheet dialog, printing any exception rather than letting it escape the click.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioSpeedListener implements View.OnClickListener {
    final NewRioActivity_Audio owner;

    AudioSpeedListener(NewRioActivity_Audio newRioActivity_Audio) {
        owner = newRioActivity_Audio;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.setPlaybackSpeed(1.5f);
            owner.bottomSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
