/*
 * Moves the audio player forward by the activity's poll interval and resumes playback. It reads
 * and writes the activity's seekPosition, pollIntervalMs, duration and player fields directly, so
 * these must be set before a tap arrives. autoStart only decides which icon the play/pause button
 * shows; the seek logic is the same in both branches.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class AudioSkipForwardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        try {
            // Skips forward only while the new position stays within the track
            if(!activity.autoStart) {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Example: seekPosition 10000, pollIntervalMs 5000 and duration 12000 give 15000,
                // which is past 12000, so nothing moves and only the button icon changes.
                if((int) activity.seekPosition +activity.pollIntervalMs<=activity.duration) {
                    activity.seekPosition = activity.seekPosition + (long) activity.pollIntervalMs;
                    activity.player.seekTo((int) activity.seekPosition);
                    activity.player.setPlayWhenReady(true);
                }

            }
            else {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if((int) activity.seekPosition +activity.pollIntervalMs<=activity.duration) {
                    activity.seekPosition = activity.seekPosition + (long) activity.pollIntervalMs;
                    activity.player.seekTo((int) activity.seekPosition);
                    activity.player.setPlayWhenReady(true);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    AudioSkipForwardClickListener(NewRioActivity_Audio activity) {
        this.activity=activity;
    }

    final NewRioActivity_Audio activity;

}
