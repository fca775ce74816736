/*
 * Handles a click on NewRioActivity's play control. It sets the play icon according to canSeek. If
 * one more step of timeoutMs past nextTime is still within playbackPosition, it advances nextTime
 * by that step, seeks the player there and resumes playback.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class RioPlayToggleListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View v) {
        try {
            // Both branches skip forward; only the icon differs
            if (!activity.canSeek) {
                activity.playIcon.setImageResource(R.drawable.ic_pause_24);
                // Example: nextTime 10000, timeoutMs 5000 and playbackPosition 20000 give 15000 <=
                // 20000, so nextTime becomes 15000 and the player seeks there. With
                // playbackPosition 12000 the test fails and only the icon changes.
                if ((int) activity.nextTime + activity.timeoutMs <= activity.playbackPosition) {
                    activity.nextTime += activity.timeoutMs;
                    activity.player.seekTo((int) activity.nextTime);
                    activity.player.setPlayWhenReady(true);
                }
            } else {
                activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                if ((int) activity.nextTime + activity.timeoutMs <= activity.playbackPosition) {
                    activity.nextTime += activity.timeoutMs;
                    activity.player.seekTo((int) activity.nextTime);
                    activity.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    RioPlayToggleListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
