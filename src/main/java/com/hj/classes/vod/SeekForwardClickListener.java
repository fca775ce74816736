/*
 * Seek-forward handler for the Ant Media player. It advances owner.pendingBytes by timeoutMs,
 * seeks there and plays, but only when the new position stays within lastTime. canResume only
 * decides which icon is shown; both branches run the same seek.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.R;

class SeekForwardClickListener implements View.OnClickListener{
    final AntMediaLiveVideoPlayerActivity owner;
    @Override
    public void onClick(View view) {
        try {
            if (!owner.canResume) {
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Example: pendingBytes 50000, timeoutMs 10000 and lastTime 55000 give 60000,
                // which is above 55000, so nothing moves. With lastTime 70000 it seeks to 60000.
                if ((int) owner.pendingBytes + owner.timeoutMs <= owner.lastTime) {
                    owner.pendingBytes += owner.timeoutMs;
                    owner.player.seekTo((int) owner.pendingBytes);
                    owner.player.setPlayWhenReady(true);
                }
            } else {
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) owner.pendingBytes + owner.timeoutMs <= owner.lastTime) {
                    owner.pendingBytes += owner.timeoutMs;
                    owner.player.seekTo((int) owner.pendingBytes);
                    owner.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    SeekForwardClickListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
