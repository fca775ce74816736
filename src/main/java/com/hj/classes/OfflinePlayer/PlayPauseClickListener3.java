/*
 * Pause handler for the audio screen. If the player is set to play, it switches the button to the
 * play icon, pauses, remembers the position and sets autoPlay2. It then stops every progress and
 * save timer and persists progress and the audio record. The tag dialog is shown afterwards
 * whether or not playback was paused.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.R;

class PlayPauseClickListener3 implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;
    @Override
    public void onClick(View v) {
        try {
            // The player's flag is copied into the static playWhenReady, so other code reading
            // that field sees the state at the time of this tap.
            NewRioActivity_Audio_Local.playWhenReady = owner.player.getPlayWhenReady();
            if (NewRioActivity_Audio_Local.playWhenReady) {  //If it is playing
                owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                owner.player.setPlayWhenReady(false);  //Stop playback
                owner.savedPosition = owner.player.getCurrentPosition();
                owner.autoPlay2 = true;
                if (owner.progressTimer != null) {
                    owner.progressTimer.cancel();  //Stop counting because audio is not playing
                    // Each timer is cancelled, purged and nulled; nulling makes these checks skip
                    // it on a later tap.
                    owner.progressTimer.purge();
                    owner.progressTimer = null;
                }
                if (owner.progressTimer2 != null) {
                    owner.progressTimer2.cancel();  //Stop counting because audio is not playing
                    owner.progressTimer2.purge();
                    owner.progressTimer2 = null;
                }
                if (owner.playbackTimer != null) {
                    owner.playbackTimer.cancel();  //Stop counting because audio is not playing
                    owner.playbackTimer.purge();
                    owner.playbackTimer = null;
                }
                if (owner.positionTimer != null) {
                    owner.positionTimer.cancel();  //Stop counting because audio is not playing
                    owner.positionTimer.purge();
                    owner.positionTimer = null;
                }
                if (owner.saveTimer != null) {
                    owner.saveTimer.cancel();  //Stop counting because audio is not playing
                    owner.saveTimer.purge();
                    owner.saveTimer = null;
                }

                // Progress and the audio record are saved only on this branch, after the position
                // was captured and every timer was stopped.
                owner.saveProgress();
                owner.saveAudioRecord();
            }

            owner.showTagDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPauseClickListener3(NewRioActivity_Audio_Local outer) {
        owner = outer;
    }
}
