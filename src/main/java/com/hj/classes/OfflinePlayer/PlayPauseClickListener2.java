/*
 * Handles taps on the local audio player's play button: when the player is set to play, it pauses,
 * keeps the position, stops five timers and saves progress, then, with a network, opens the
 * comment dialog.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.R;

class PlayPauseClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    PlayPauseClickListener2(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The static flag is refreshed from the player on every tap, so it holds the state
            // from before this tap's pause.
            NewRioActivity_Audio_Local.playWhenReady = activity.player.getPlayWhenReady();
            if (NewRioActivity_Audio_Local.playWhenReady) {
                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                // The position is read right after pausing, so the saved value is where playback
                // stopped.
                activity.savedPosition = activity.player.getCurrentPosition();
                activity.autoPlay2 = true;

                // Each timer is cancelled and set to null; a timer that is already null is
                // skipped.
                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer = null;
                }
                if (activity.progressTimer2 != null) {
                    activity.progressTimer2.cancel();
                    activity.progressTimer2 = null;
                }
                if (activity.playbackTimer != null) {
                    activity.playbackTimer.cancel();
                    activity.playbackTimer = null;
                }
                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer = null;
                }
                if (activity.saveTimer != null) {
                    activity.saveTimer.cancel();
                    activity.saveTimer = null;
                }
                // Both saves run only in the pause branch, after all five timers are stopped.
                activity.saveProgress();
                activity.saveAudioRecord();
            }
            // This runs whether or not the tap paused anything; when the player was not set to
            // play, this tap does not resume it.
            if (activity.isNetworkAvailable()) {
                activity.showCommentDialog();
            }
        } catch (Exception e) {
            // Any exception is printed and dropped, and the remaining steps of this tap are
            // skipped.
            e.printStackTrace();
        }
    }
}
