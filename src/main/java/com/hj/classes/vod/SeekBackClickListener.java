/*
 * Click handler that rewinds the owner's player by seekIntervalMs from lastTickMillis. The paused
 * flag only chooses which icon the play/pause button shows; the seek step is the same in both
 * branches.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.R;

class SeekBackClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity owner;

    SeekBackClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            if (owner.isPaused) {
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                // The seek happens only when the result stays positive: with lastTickMillis 15000
                // and an interval of 10000 it seeks to 5000, while at 8000 nothing moves. The int
                // cast truncates positions beyond the int range.
                if ((int) owner.lastTickMillis - owner.seekIntervalMs > 0) {
                    owner.lastTickMillis -= (long) owner.seekIntervalMs;
                    owner.player.seekTo((int) owner.lastTickMillis);
                }
            } else {
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                if ((int) owner.lastTickMillis - owner.seekIntervalMs > 0) {
                    owner.lastTickMillis -= (long) owner.seekIntervalMs;
                    owner.player.seekTo((int) owner.lastTickMillis);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
