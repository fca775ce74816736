/*
 * Plays from a chosen playlist entry. The tapped position indexes tagItems, and the player seeks
 * to that entry's stored position and starts. The play button switches to its pause look, and the
 * activity's poll, tracking, progress, clock and heartbeat timers are started.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.hj.classes.R;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final NewRioActivity_Audio activity;

    PlaylistItemClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemViewv, int position, long id) {
        try {
            long seekPosition = activity.tagItems[position].getPosition();
            activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
            activity.player.seekTo(seekPosition);
            activity.player.setPlayWhenReady(true);
            activity.canResume = false;
            activity.startPollTimer();
            activity.startTrackingTimer();
            activity.startProgressTimer();
            activity.startClockTimer();
            activity.startHeartbeatTimer();

            // The dialog is closed only if it is still showing, after playback and timers are
            // already running.
            if (activity.alertDialog.isShowing()) {
                activity.alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
