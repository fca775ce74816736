/*
 * Exit button handler that tears down the playback screen before closing it. It cancels and clears
 * each of the five timers, saves the view and session records, and drops pending work on the delay
 * handler. It then deletes the local file, removes an intent extra, releases the player, resets
 * the playback position and finishes. All steps share one try block, so an exception in any step
 * skips every later step, including finish.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.Models.ProfileInfo;

import java.io.File;

class ExitClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View view) {
        try {
            // Each timer is set to null after cancel, so a later null check treats it as stopped;
            // timers that are already null are skipped.
            if (this.owner.progressTimer != null) {
                this.owner.progressTimer.cancel();
                this.owner.progressTimer = null;
            }

            if (this.owner.clockTimer != null) {
                this.owner.clockTimer.cancel();
                this.owner.clockTimer = null;
            }

            if (this.owner.secondTimer != null) {
                this.owner.secondTimer.cancel();
                this.owner.secondTimer = null;
            }

            if (this.owner.heartbeatTimer != null) {
                this.owner.heartbeatTimer.cancel();
                this.owner.heartbeatTimer = null;
            }

            if (this.owner.syncTimer != null) {
                this.owner.syncTimer.cancel();
                this.owner.syncTimer = null;
            }

            this.owner.saveViewRecord();
            this.owner.saveSessionRecord();

            if (this.owner.delayHandler != null) {
                // Passing null removes every pending callback and message on this handler.
                this.owner.delayHandler.removeCallbacksAndMessages(null);
            }

            if (this.owner.localFilePath != null) {
                File cacheFile = new File(this.owner.localFilePath);
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
            }

            this.owner.getIntent().removeExtra(ProfileInfo.extraKey(""));
            this.owner.releasePlayer();
            this.owner.resetPlaybackPosition();
            this.owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ExitClickListener(LiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }
}
