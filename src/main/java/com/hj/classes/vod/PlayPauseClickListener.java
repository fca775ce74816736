/*
 * Play/pause toggle for the player activity, driven by owner.isStopped. Resuming seeks to
 * lastTickMillis, restarts playback and starts the update, progress, clock, heartbeat and sync
 * timers. Pausing stops playback, records pausePosition, cancels and nulls the five timers, and
 * saves the view and session records. Once isCompleted is set, a stopped player cannot be resumed
 * from here.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.R;

class PlayPauseClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View view) {
        try {
            if (owner.isStopped) {
                if (owner.isCompleted) {
                    return;
                }

                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Resume seeks to lastTickMillis, not to the pausePosition saved in the pause
                // branch.
                owner.player.seekTo(owner.lastTickMillis);
                owner.player.setPlayWhenReady(true);
                owner.isStopped = false;
                owner.startUpdateTimer();
                owner.startProgressTimer();
                owner.startClockTimer();
                owner.startHeartbeatTimer();
                owner.startSyncTimer();
            } else {
                // The icon changes first, so the button shows the paused state even if a later
                // step throws.
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                owner.player.setPlayWhenReady(false);
                owner.pausePosition = owner.player.getCurrentPosition();
                owner.isStopped = true;
                // Cancelled timers stop ticking while paused; the resume branch recreates them
                // through the start methods.
                if (owner.progressTimer != null) {
                    owner.progressTimer.cancel();
                    owner.progressTimer = null;
                }
                if (owner.clockTimer != null) {
                    owner.clockTimer.cancel();
                    owner.clockTimer = null;
                }
                if (owner.secondTimer != null) {
                    owner.secondTimer.cancel();
                    owner.secondTimer = null;
                }
                if (owner.heartbeatTimer != null) {
                    owner.heartbeatTimer.cancel();
                    owner.heartbeatTimer = null;
                }
                if (owner.syncTimer != null) {
                    owner.syncTimer.cancel();
                    owner.syncTimer = null;
                }
                owner.saveViewRecord();
                owner.saveSessionRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPauseClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
