/*
 * Skips the local video player forward by maxDelay. Both firstRun branches do the same seek and
 * start playback; they differ only in the icon set on the play button.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.R;

class SeekForwardClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    @Override
    public void onClick(View v) {
        try {
            if (!owner.firstRun) {
                owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playButton.setImageResource(R.drawable.ic_pause_24);
                // The jump happens only if it stays within duration. With timeTc 50000, maxDelay
                // 10000 and duration 55000, the sum 60000 exceeds it and nothing moves, though the
                // icon has already changed.
                if ((int) owner.timeTc + owner.maxDelay <= owner.duration) {
                    owner.timeTc += owner.maxDelay;
                    owner.player.seekTo((int) owner.timeTc);
                    owner.player.setPlayWhenReady(true);
                }
            } else {
                owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) owner.timeTc + owner.maxDelay <= owner.duration) {
                    owner.timeTc += owner.maxDelay;
                    owner.player.seekTo((int) owner.timeTc);
                    owner.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SeekForwardClickListener(NewRioActivity_Local outer) {
        owner = outer;
    }
}
