/*
 * Play/pause toggle for the audio player, keyed on autoPlay2, which is true while paused. Resuming
 * also requires autoPlay to be false. It seeks to lastSyncTimeMs, starts the player and restarts
 * five periodic timers through the owner's start methods. Pausing stops the player, records
 * savedPosition, cancels and nulls the five timers, then saves progress and the audio record.
 * Exceptions are printed and swallowed.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.R;

class PlayPauseClickListener4 implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    PlayPauseClickListener4(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.autoPlay2) {
                if (!owner.autoPlay) {
                    owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    owner.playButton.setImageResource(R.drawable.ic_pause_24);

                    // Resume seeks to lastSyncTimeMs, not to the savedPosition that the pause
                    // branch records.
                    owner.player.seekTo(owner.lastSyncTimeMs);
                    owner.player.setPlayWhenReady(true);
                    owner.autoPlay2 = false;

                    owner.startUpdateTimer();
                    owner.startTickTimer();
                    owner.startTimer();
                    owner.startRefreshTimer();
                    owner.startSaveTimer();
                }
            } else {
                owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playButton.setImageResource(R.drawable.ic_new_video_40);

                owner.player.setPlayWhenReady(false);
                owner.savedPosition = owner.player.getCurrentPosition();
                owner.autoPlay2 = true;

                // Nulling after cancel marks each timer as gone, since a cancelled Timer cannot be
                // scheduled again.
                if (owner.progressTimer != null) {
                    owner.progressTimer.cancel();
                    owner.progressTimer = null;
                }
                if (owner.progressTimer2 != null) {
                    owner.progressTimer2.cancel();
                    owner.progressTimer2 = null;
                }
                if (owner.playbackTimer != null) {
                    owner.playbackTimer.cancel();
                    owner.playbackTimer = null;
                }
                if (owner.positionTimer != null) {
                    owner.positionTimer.cancel();
                    owner.positionTimer = null;
                }
                if (owner.saveTimer != null) {
                    owner.saveTimer.cancel();
                    owner.saveTimer = null;
                }

                // Saves happen last, once the player is paused and the timers are stopped.
                owner.saveProgress();
                owner.saveAudioRecord();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
