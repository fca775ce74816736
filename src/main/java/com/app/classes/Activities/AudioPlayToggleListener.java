/*
 * Toggles audio playback on the activity, using its canResume flag as the paused-or-playing state.
 * When paused, a click seeks to resumePosition, starts the player and calls five timer start
 * methods. When playing, a click pauses the player, stores the position in lastPosition2, then
 * cancels and nulls five timer fields before saving session and record. All state lives in the
 * activity; this listener only reads and flips it.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class AudioPlayToggleListener implements View.OnClickListener {

    /**
     * Back reference to the activity whose player, button, flags and timers each click reads and
     * changes.
     */
    final NewRioActivity_Audio activity;

    AudioPlayToggleListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // canResume true means playback is paused, so this branch resumes it.
            if (activity.canResume) {
                // While autoStart is set, a click in the paused state does nothing: the icon,
                // player and timers stay as they are.
                if (activity.autoStart) {
                    return;
                }

                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Seeking before setPlayWhenReady makes playback start at resumePosition rather
                // than at the player's current position.
                activity.player.seekTo(activity.resumePosition);
                activity.player.setPlayWhenReady(true);
                // Cleared here so the next click takes the pause branch.
                activity.canResume = false;
                activity. startTrackingTimer();
                activity.startProgressTimer();
                activity.startClockTimer();
                activity.startHeartbeatTimer();
                activity.startPollTimer();
            } else {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                // Read after setPlayWhenReady(false), so it records where playback stopped.
                activity.lastPosition2 = activity.player.getCurrentPosition();
                activity.canResume = true;
                // Each timer is cancelled, purged of cancelled tasks and set to null; the null
                // checks let a timer that was never started, or was already stopped, be skipped.
                if (activity.playbackTimer != null) {
                    activity.playbackTimer.cancel();
                    activity.playbackTimer.purge();
                    activity.playbackTimer = null;
                }
                if (activity.seekTimer != null) {
                    activity.seekTimer.cancel();
                    activity.seekTimer.purge();
                    activity.seekTimer = null;
                }
                if (activity.syncTimer != null) {
                    activity.syncTimer.cancel();
                    activity.syncTimer.purge();
                    activity.syncTimer = null;
                }
                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer.purge();
                    activity.progressTimer = null;
                }
                if (activity.pollTimer != null) {
                    activity.pollTimer.cancel();
                    activity.pollTimer.purge();
                    activity.pollTimer = null;
                }
                // Runs only after all timers are stopped, so no timer task is cancelled after the
                // save.
                activity.saveSession();
                activity.saveRecord();
            }
        }catch (Exception e){
            // Any exception is printed and swallowed; steps that ran before it, such as the icon
            // change, stay applied.
            e.printStackTrace();
        }
    }
}
