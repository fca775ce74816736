/*
 * List item click handler that seeks the local player to the chosen bookmark's time, switches the
 * play button to its pause look, starts playback and the activity's timers, and closes the
 * bookmark dialog.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;
import android.widget.AdapterView;

import com.hj.classes.R;

class TrackItemClickListener implements AdapterView.OnItemClickListener {
    final NewRioActivity_Local activity;

    TrackItemClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        try {

            // The list position indexes bookmarkItems directly, so the array must be in the same
            // order as the list. An out-of-range index throws, and the catch skips every later
            // step.
            long selectedPosition = activity.bookmarkItems[position].getTimeMs();

            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
            activity.playButton.setImageResource(R.drawable.ic_pause_24);

            activity.player.seekTo(selectedPosition);
            activity.player.setPlayWhenReady(true);
            // Playback was just started by hand, so autoPlay is cleared.
            activity.autoPlay = false;

            // Each timer and the heartbeat are started again here, because playback resumes from
            // the new position.
            activity.startStatusTimer();
            activity.startProgressTimer();
            activity.startSecondTimer();
            activity.startPositionTimer();
            activity.startHeartbeat();

            // Dismiss is called only while the dialog is still showing.
            if (activity.alertDialog.isShowing()) {
                activity.alertDialog.dismiss();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
