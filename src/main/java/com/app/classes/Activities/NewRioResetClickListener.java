/*
 * Resets NewRioActivity's player and then finishes the activity. It hides the static controls and
 * overlay layouts, saves progress, record and resume state, removes one stored preference, and
 * stops and releases the player. It also detaches the video surface and cancels the five timers. A
 * long list of tracking fields is then reset to true, zero, null or a fresh Date before initPlayer
 * runs. The timer block runs again after initPlayer, so any timer set at that point is cancelled
 * before finish.
 */
package com.app.classes.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.Message2;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

import java.util.Date;

/**
 * Full reset of player state: stops playback, clears resume info, recreates surface,
 * clears timers, and returns to previous activity.
 */
class NewRioResetClickListener implements View.OnClickListener {
    final NewRioActivity host;

    @Override
    public void onClick(View v) {
        try {
            // controlsLayout and overlayLayout are static on NewRioActivity, so they are reached
            // through the class rather than through host.
            NewRioActivity.controlsLayout.setVisibility(View.GONE);
            NewRioActivity.overlayLayout.setVisibility(View.GONE);

            // The three saves run before filePath, the stored key and the player are cleared.
            this.host.saveProgress();
            this.host.saveRecord();
            this.host.saveResumeState();
            this.host.titleView.setText("");

            // This first hideTimer cancel has no purge; nulling the field makes the later
            // hideTimer check skip it.
            if (this.host.hideTimer != null) {
                this.host.hideTimer.cancel();
                this.host.hideTimer = null;
            }

            this.host.filePath = null;
            // apply queues the removal of the key from Message2.prefKey and returns without
            // waiting for the disk write.
            this.host.prefsEditor.remove(Message2.prefKey(""));
            this.host.prefsEditor.apply();
            this.host.player.stop();
            this.host.player.release();
            this.host.player.seekTo(0L);
            // currentIndex is static, so the next NewRioActivity instance starts from index 0.
            NewRioActivity.currentIndex = 0;
            // The play button goes back to the ic_new_video_40 icon.
            this.host.playIcon.setImageResource(R.drawable.ic_new_video_40);
            StreamState.setStream((CBFSStorageStream) null);

            // Static helper on NewRioActivity that takes the host and its videoSurface.
            NewRioActivity.detachSurface(this.host, this.host.videoSurface);

            // Cancel timers
            if (this.host.positionTimer != null) {
                // Each timer is cancelled, purged and nulled, so a timer is only touched while its
                // field is non-null.
                this.host.positionTimer.cancel();
                this.host.positionTimer.purge();
                this.host.positionTimer = null;
            }

            if (this.host.progressTimer != null) {
                this.host.progressTimer.cancel();
                this.host.progressTimer.purge();
                this.host.progressTimer = null;
            }

            if (this.host.timer != null) {
                this.host.timer.cancel();
                this.host.timer.purge();
                this.host.timer = null;
            }

            if (this.host.autoHideTimer != null) {
                this.host.autoHideTimer.cancel();
                this.host.autoHideTimer.purge();
                this.host.autoHideTimer = null;
            }

            if (this.host.hideTimer != null) {
                this.host.hideTimer.cancel();
                this.host.hideTimer.purge();
                this.host.hideTimer = null;
            }

            // Fresh state for next playback
            this.host.autoPlay = true;
            // Flags go to true, counters and positions to 0 or 0.0, text and error fields to null,
            // and createdAt to the current time.
            this.host.canSeek = true;
            this.host.lastCount = 0L;
            this.host.lastPosition = 0.0D;
            this.host.lastTime = 0L;
            this.host.errorMessage2 = null;
            this.host.extraCount = 0L;
            this.host.createdAt = new Date();
            this.host.lastUpdateTime = 0L;
            this.host.accountId = 0L;
            this.host.bufferTime = 0L;
            this.host.itemId = 0L;
            this.host.lastError = null;
            this.host.endTimeText = null;
            this.host.isPaused = false;
            this.host.lastSeekPos = 0L;
            this.host.remoteTime = 0L;
            this.host.elapsed2 = 0.0D;
            this.host.currentUrl = null;
            this.host.bufferStart = 0L;
            this.host.durationMs = 0L;
            this.host.elapsed3 = 0.0D;
            this.host.accessMode = 0L;
            this.host.allowedHours = 0L;
            this.host.accumulatedTime = 0.0D;
            this.host.createdAt = new Date();
            this.host.lastCheck = 0L;
            this.host.lastUpdateTime = 0L;
            this.host.accountId = 0L;
            this.host.bufferTime = 0L;
            this.host.itemId = 0L;
            this.host.lastError = null;
            this.host.endTimeText = null;
            this.host.isPaused = false;
            this.host.lastSeekPos = 0L;
            this.host.remoteTime = 0L;
            this.host.elapsed2 = 0.0D;
            this.host.currentUrl = null;
            this.host.bufferStart = 0L;
            this.host.durationMs = 0L;
            this.host.elapsed3 = 0.0D;
            this.host.userId = 0L;
            this.host.pendingTag = null;
            this.host.accumulatedTime = 0.0D;
            this.host.createdAt = new Date();
            this.host.lastCheck = 0L;

            // Runs after all the field resets, so initPlayer sees the cleared state.
            this.host.initPlayer();
            this.host.lastPosition2 = 0.0D;
            // selectedUrl is set to an empty string, not null.
            this.host.selectedUrl = "";

            // Cancel the timers once more before finishing
            if (this.host.positionTimer != null) {
                // Second timer pass, after initPlayer and before finish.
                this.host.positionTimer.cancel();
                this.host.positionTimer.purge();
                this.host.positionTimer = null;
            }

            if (this.host.progressTimer != null) {
                this.host.progressTimer.cancel();
                this.host.progressTimer.purge();
                this.host.progressTimer = null;
            }

            if (this.host.timer != null) {
                this.host.timer.cancel();
                this.host.timer.purge();
                this.host.timer = null;
            }

            if (this.host.autoHideTimer != null) {
                this.host.autoHideTimer.cancel();
                this.host.autoHideTimer.purge();
                this.host.autoHideTimer = null;
            }

            if (this.host.hideTimer != null) {
                this.host.hideTimer.cancel();
                this.host.hideTimer.purge();
                this.host.hideTimer = null;
            }

            this.host.finish();

        } catch (Exception e) {
            // An exception anywhere above skips the remaining resets and finish(), and is only
            // printed.
            e.printStackTrace();
        }
    }

    NewRioResetClickListener(NewRioActivity host) {
        this.host = host;
    }
}
