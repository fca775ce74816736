/*
 * Handles a click on a dialog in the audio player screen. It calls uploadQuery first, but only
 * when the owner reports network access, and then dismisses the owner's dialog. Any exception is
 * printed and swallowed.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class AudioDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    AudioDismissClickListener(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.isNetworkAvailable()) {
                owner.uploadQuery();
            }
            owner.dialog.dismiss();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
