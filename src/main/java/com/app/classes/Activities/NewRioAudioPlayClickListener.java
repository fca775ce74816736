/*
 * Click handler on the audio player that pauses playback if it is running and then, when the
 * network is available, opens a query dialog. Pausing switches the button to its play look and
 * stores the current position. It also sets canResume, cancels and clears the playbackTimer,
 * seekTimer, syncTimer, progressTimer and pollTimer fields, and then saves the session and a
 * record.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class NewRioAudioPlayClickListener implements View.OnClickListener {
    final NewRioActivity_Audio owner;

    NewRioAudioPlayClickListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.owner = newRioActivity_Audio;
    }

    @Override
    public void onClick(View view) {
        try {
            // Copies the player's play state into the shared static field before the decision is
            // made.
            NewRioActivity_Audio.playWhenReady = this.owner.player.getPlayWhenReady();
            if (NewRioActivity_Audio.playWhenReady) {
                this.owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                this.owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                this.owner.player.setPlayWhenReady(false);
                // The position is read after the pause request, so lastPosition2 holds the point
                // where playback stopped.
                this.owner.lastPosition2 = this.owner.player.getCurrentPosition();
                this.owner.canResume = true;
                // Each timer is cancelled, purged and set to null, so a null field means no timer
                // is running. A later start must create a new Timer, because a cancelled
                // java.util.Timer cannot be scheduled again.
                if (this.owner.playbackTimer != null) {
                    this.owner.playbackTimer.cancel();
                    this.owner.playbackTimer.purge();
                    this.owner.playbackTimer = null;
                }
                if (this.owner.seekTimer != null) {
                    this.owner.seekTimer.cancel();
                    this.owner.seekTimer.purge();
                    this.owner.seekTimer = null;
                }
                if (this.owner.syncTimer != null) {
                    this.owner.syncTimer.cancel();
                    this.owner.syncTimer.purge();
                    this.owner.syncTimer = null;
                }
                if (this.owner.progressTimer != null) {
                    this.owner.progressTimer.cancel();
                    this.owner.progressTimer.purge();
                    this.owner.progressTimer = null;
                }
                if (this.owner.pollTimer != null) {
                    this.owner.pollTimer.cancel();
                    this.owner.pollTimer.purge();
                    this.owner.pollTimer = null;
                }
                // The session and record are saved only on the pausing path, after every timer has
                // stopped.
                this.owner.saveSession();
                this.owner.saveRecord();
            }
            // Runs whether or not a pause happened, so the dialog also opens on a click while
            // playback is already paused.
            if (this.owner.isNetworkAvailable()) {
                this.owner.showQueryDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
