package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

/**
 * Each click rewinds playback by retryDelayMs and switches the play icon according to canSeek.
 * Both branches seek the same way and differ only in the icon they set.
 */
class NewRioPlayClickListener implements View.OnClickListener {
    final NewRioActivity activity;
    NewRioPlayClickListener(NewRioActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        try {
            if (!activity.canSeek) {
                activity.playIcon.setImageResource(R.drawable.ic_pause_24);
                int now = (int) activity.nextTime;
                // Seeks only when the result stays above zero. For example, nextTime 5000 with
                // delay 3000 moves to 2000, but nextTime 3000 with delay 3000 leaves the position
                // unchanged.
                if ((now - activity.retryDelayMs) > 0){
                    activity.nextTime -= activity.retryDelayMs;
                    activity.player.seekTo((int) activity.nextTime);
                }
            } else {
                activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                int now = (int) activity.nextTime;
                if ((now - activity.retryDelayMs) > 0) {
                    activity.nextTime -= activity.retryDelayMs;
                    activity.player.seekTo((int) activity.nextTime);
                }
            }
        } catch (Exception e) {
        e.printStackTrace();
    } }
}
