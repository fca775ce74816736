/*
 * Toggles play and pause for AntMediaLiveVideoPlayerActivity based on its pausedByUser flag.
 * Pausing stops play and keeps the position in savedPosition. It then cancels and clears the
 * running timers and saves the session and watch records. Resuming seeks back to savedPosition,
 * resumes play and starts the timers again. Both branches set the button's round background and
 * swap its icon.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.R;

class PlayPauseClickListener2 implements View.OnClickListener{
    @Override
    public void onClick(final View view) {
        try {
            if (activity.pausedByUser) {

                // While paused, a true canResume makes the click do nothing: the button, player
                // and timers stay as they are.
                if (activity.canResume) {
                    return;
                }

                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);

                activity.player.seekTo(activity.savedPosition);
                activity.player.setPlayWhenReady(true);
                activity.pausedByUser = false;

                // The timers started here differ from those cancelled on pause. Tick is started
                // but not cancelled there, and speed is cancelled there but not started here.
                activity.startRefreshTimer();
                activity.startTickTimer();
                activity.startClockTimer();
                activity.startSyncTimer();
                activity.startProgressTimer();

            } else {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                activity.player.setPlayWhenReady(false);
                // This position is read right after play is turned off, and the resume branch
                // seeks back to it.
                activity.savedPosition = activity.player.getCurrentPosition();
                activity.pausedByUser = true;

                // Each timer is nulled after cancel to mark it as stopped. The null checks skip
                // timers that were never started.
                if (activity.refreshTimer != null) {
                    activity.refreshTimer.cancel();
                    activity.refreshTimer = null;
                }

                if (activity.syncTimer != null) {
                    activity.syncTimer.cancel();
                    activity.syncTimer = null;
                }

                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer = null;
                }

                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer = null;
                }

                if (activity.speedTimer != null) {
                    activity.speedTimer.cancel();
                    activity.speedTimer = null;
                }

                // Records are saved only on pause, after the timers have been stopped.
                activity.saveSessionRecord();
                activity.saveWatchRecord();
            }

        } catch (Exception ex) {
            // An exception partway through leaves the state half switched. For example,
            // pausedByUser can already be true while later timers are still running.
            ex.printStackTrace();
        }
    }

    PlayPauseClickListener2(final AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    final AntMediaLiveVideoPlayerActivity activity;
}
