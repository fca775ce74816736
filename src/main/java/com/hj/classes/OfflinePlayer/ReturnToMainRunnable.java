/*
 * Closes the progress dialog if it is showing, then opens MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP (67108864), which removes activities above an existing MainActivity, and
 * finishes the audio activity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;

import com.app.classes.Activities.MainActivity;

class ReturnToMainRunnable implements Runnable {
    final NewRioActivity_Audio_Local owner;

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        intent.setFlags(67108864);
        owner.startActivity(intent);
        owner.finish();
    }

    ReturnToMainRunnable(NewRioActivity_Audio_Local newRioActivity_audio_local) {
        owner = newRioActivity_audio_local;
    }
}
