/*
 * Rewind button handler that moves the shared pendingBytes position back by bufferMs and seeks the
 * player there. The button's icon is chosen by canResume. Both branches run the same seek step;
 * only the image differs.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.R;

class AntMediaRewindListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    AntMediaRewindListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            if (!owner.canResume) {
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Seeks only when the result stays positive. For example, position 8000 with
                // bufferMs 10000 gives -2000, so nothing moves. Note that pendingBytes is cast to
                // int before the subtraction.
                if ((int) owner.pendingBytes - owner.bufferMs > 0) {
                    owner.pendingBytes = owner.pendingBytes - owner.bufferMs;
                    owner.player.seekTo((int) owner.pendingBytes);
                }

            } else {
                // When canResume is set, the button shows ic_new_video_40 instead of the pause
                // icon.
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) owner.pendingBytes - owner.bufferMs > 0) {
                    owner.pendingBytes = owner.pendingBytes - owner.bufferMs;
                    owner.player.seekTo((int) owner.pendingBytes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
