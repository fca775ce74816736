/*
 * Fast-forward button handler that advances lastTickMillis by bufferTimeoutMs, seeks the player
 * there and resumes playback. The button icon depends on isPaused; both branches run the same
 * seek.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.R;

class LiveForwardListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    LiveForwardListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            if (!owner.isPaused) {
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Jumps only if the target does not pass lastPositionMillis. For example, at 50000
                // with a step of 10000 and a limit of 55000, the target 60000 is refused and
                // nothing happens.
                if ((int) owner.lastTickMillis + owner.bufferTimeoutMs <= owner.lastPositionMillis) {
                    owner.lastTickMillis = owner.lastTickMillis + owner.bufferTimeoutMs;
                    owner.player.seekTo((int) owner.lastTickMillis);
                    // setPlayWhenReady(true) starts playback after the seek, even when the player
                    // was paused.
                    owner.player.setPlayWhenReady(true);
                }
            } else {
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) owner.lastTickMillis + owner.bufferTimeoutMs <= owner.lastPositionMillis) {
                    owner.lastTickMillis = owner.lastTickMillis + owner.bufferTimeoutMs;
                    owner.player.seekTo((int) owner.lastTickMillis);
                    owner.player.setPlayWhenReady(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
