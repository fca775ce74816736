/*
 * Play/pause button handler for the video screen. It reads whether the player is set to play and,
 * if so, pauses it, remembers the position, stops five timers and saves progress and a record. In
 * either case it then calls updatePlayPauseState on the activity.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class PlayPauseClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    PlayPauseClickListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The static isPlaying flag is refreshed from the player before branching, so the
            // branch follows the player rather than a stale value.
            NewRioActivity.isPlaying = activity.player.getPlayWhenReady();
            if (NewRioActivity.isPlaying) {
                activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                // The position is read after pausing, so the saved value is where playback
                // stopped.
                activity.savedPosition = activity.player.getCurrentPosition();
                activity.autoPlay = true;
                if (null != activity.positionTimer) {
                    // A cancelled java.util.Timer can't accept new tasks, so each timer is
                    // cancelled, purged of queued tasks and set to null, which the null checks
                    // here rely on.
                    activity.positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }
                if (null != activity.progressTimer) {
                    activity.progressTimer.cancel();
                    activity.progressTimer.purge();
                    activity.progressTimer = null;
                }
                if (null != activity.timer) {
                    activity.timer.cancel();
                    activity.timer.purge();
                    activity.timer = null;
                }
                if (null != activity.autoHideTimer) {
                    activity.autoHideTimer.cancel();
                    activity.autoHideTimer.purge();
                    activity.autoHideTimer = null;
                }
                if (null != activity.hideTimer) {
                    activity.hideTimer.cancel();
                    activity.hideTimer.purge();
                    activity.hideTimer = null;
                }
                activity.saveProgress();
                activity.saveRecord();
            }
            activity.updatePlayPauseState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
