/*
 * Click handler that builds an intent whose action comes from ContentGroup.decode, starts it from
 * the NewRioActivity_Audio screen, then closes that screen's confirmation dialog; any exception is
 * printed and the click does nothing more.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.ContentGroup;

class AudioIntentClickListener implements View.OnClickListener {
    final NewRioActivity_Audio audio;

    AudioIntentClickListener(NewRioActivity_Audio audio) {
        this.audio = audio;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(ContentGroup.decode(""));
            audio.startActivity(intent);
            // Runs only after startActivity returns, so a launch that throws leaves the dialog
            // open.
            audio.confirmDialog.dismiss();

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2 ) {
                e2.printStackTrace();
            }
        }
    }
}
