/*
 * Click handler for the video player's play and pause control. If the player is set to play, it
 * pauses playback, shows the play icon, records the position, sets autoPlay, stops five timers and
 * saves progress and a record. Whether or not it paused, it then asks the activity whether to show
 * a query dialog.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class NewRioPlayPauseListener implements View.OnClickListener {
    final NewRioActivity activity;

    NewRioPlayPauseListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {

            // The static isPlaying is refreshed from playWhenReady, so it reflects whether the
            // player is set to play rather than whether frames are moving.
            NewRioActivity.isPlaying = activity.player.getPlayWhenReady();

            if (NewRioActivity.isPlaying) {
                activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                // savedPosition holds the playback position at the moment of pausing.
                activity.savedPosition = activity.player.getCurrentPosition();
                activity.autoPlay = true;

                // Each timer is cancelled, purged of its queued tasks and set to null, so later
                // null checks see it as stopped; a timer that is already null is skipped.
                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }

                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer.purge();
                    activity.progressTimer = null;
                }

                if (activity.timer != null) {
                    activity.timer.cancel();
                    activity.timer.purge();
                    activity.timer = null;
                }

                if (activity.autoHideTimer != null) {
                    activity.autoHideTimer.cancel();
                    activity.autoHideTimer.purge();
                    activity.autoHideTimer = null;
                }
                if (activity.hideTimer != null) {
                    activity.hideTimer.cancel();
                    activity.hideTimer.purge();
                    activity.hideTimer = null;
                }

                // Progress and the record are saved only on the pausing path, after all the timers
                // have stopped.
                activity.saveProgress();
                activity.saveRecord();
            }

            // A tap while paused does not start playback here; only this check runs.
            if (activity.shouldResumeOnReturn()) {
                activity.showQueryDialog();
            }

        } catch (Exception e) { e.printStackTrace(); }
    }
}
