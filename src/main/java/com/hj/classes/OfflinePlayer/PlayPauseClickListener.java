/*
 * Toggles the local player between playing and paused, using the activity's `autoPlay` flag to
 * tell the two states apart. When `autoPlay` is true, a tap resumes playback from
 * `currentPosition` and starts the activity's five timers. When it is false, a tap pauses the
 * player, keeps the position in `savedPosition`, cancels the running timers and saves the local
 * and session records. Any exception is printed and the toggle stops at that step.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.R;

class PlayPauseClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    PlayPauseClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // `autoPlay` true means playback is stopped. The `PlayerListener` end branch sets it,
            // and `firstRun`, back to true.
            if (activity.autoPlay) {
                // While `firstRun` is still true, taps are ignored, so nothing resumes before the
                // first run has been cleared.
                if (activity.firstRun) {
                    return;
                }

                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_pause_24);
                // Resumes from `currentPosition`, which `PlayerListener` refreshes each time the
                // player reaches state 3.
                activity.player.seekTo(activity.currentPosition);
                activity.player.setPlayWhenReady(true);
                activity.autoPlay = false;
                activity.startProgressTimer();
                activity.startSecondTimer();
                activity.startPositionTimer();
                activity.startHeartbeat();
                activity.startStatusTimer();
            } else {
                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                // The position is read after `setPlayWhenReady(false)`, so it is where playback
                // stopped.
                activity.savedPosition = activity.player.getCurrentPosition();
                activity.autoPlay = true;
                // Each timer is cancelled and then set to null, so later null checks here and in
                // `PlayerListener` skip it instead of cancelling it twice.
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                    activity.countdownTimer = null;
                }

                if (activity.bufferTimer != null) {
                    activity.bufferTimer.cancel();
                    activity.bufferTimer = null;
                }

                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer = null;
                }

                if (activity.fadeTimer != null) {
                    activity.fadeTimer.cancel();
                    activity.fadeTimer = null;
                }

                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer = null;
                }

                // The records are saved only after the timers are stopped, so no timer runs while
                // they are written.
                activity.saveLocalRecord();
                activity.saveSessionRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
