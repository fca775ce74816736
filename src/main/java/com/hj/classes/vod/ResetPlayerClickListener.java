/*
 * Reset handler for the player activity. In order, it saves the view and session records, clears
 * the on-screen text and a stored preference, then stops and releases the player and clears the
 * shared StreamState stream. After cancelling the five timers it zeroes or nulls the viewing,
 * license and timing fields, marks playback stopped and completed, clears delayed work, deletes
 * the local file and finishes. All steps share one try block, so an exception stops every later
 * step, including finish().
 */
package com.hj.classes.vod;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.R;
import com.hj.classes.Models.DeviceRecord;
import com.hj.classes.storage.StreamState;

import java.io.File;
import java.util.Date;

class ResetPlayerClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View view) {
        try {
            // Records are saved first, while the counters still hold the session's values, before
            // the resets below zero them.
            owner.saveViewRecord();
            owner.saveSessionRecord();
            owner.myTextView.setText("");

            // syncTimer is cancelled here, before the preference is removed; the later check finds
            // it null and skips it.
            if (owner.syncTimer != null) {
                owner.syncTimer.cancel();
                owner.syncTimer = null;
            }

            owner.prefsEditor.remove(DeviceRecord.decodeString(""));
            owner.prefsEditor.apply();

            // stop() then release() frees the player; the player reference itself is kept, and
            // only trackSelector is cleared.
            owner.player.stop();
            owner.player.release();
            owner.trackSelector = null;
            owner.player.seekTo(0);
            owner.bufferCount = 0;
            owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            // The cast gives the null argument a CBFSStorageStream type for setStream, clearing
            // the shared stream.
            StreamState.setStream((CBFSStorageStream) null);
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
            owner.isStopped = true;
            // With isCompleted true and isStopped true, PlayPauseClickListener returns without
            // resuming.
            owner.isCompleted = true;
            owner.pendingCount = 0L;
            owner.sessionSeconds = 0.0d;
            owner.startTime = 0L;
            owner.pendingUrl = null;
            owner.storedQuality = 0L;
            owner.startDate = new Date();
            owner.totalViews = 0L;
            owner.licenseId = 0L;
            owner.lastCategoryId = 0L;
            owner.planId = null;
            owner.startTimeText = null;
            owner.endDateText = null;
            owner.isValidToday = false;
            owner.maxViewCount = 0L;
            owner.watchedViews = 0L;
            owner.watchedTime = 0d;
            owner.speedText = null;
            owner.durationSeconds = 0L;
            owner.maxWatchTime = 0L;
            owner.remainingWatchTime = 0d;


            owner.accessType = 0L;
            owner.expiryHours = 0L;
            owner.remainingSeconds = 0d;
            owner.startDate = new Date();

            owner.watchDurationMillis = 0L;
            owner.totalViews = 0L;
            owner.licenseId = 0L;
            owner.lastCategoryId = 0L;
            owner.planId = null;
            owner.startTimeText = null;
            owner.endDateText = null;
            owner.isValidToday = false;
            owner.maxViewCount = 0L;
            owner.watchedViews = 0L;
            owner.watchedTime = 0d;
            owner.speedText = null;
            owner.durationSeconds = 0L;
            owner.maxWatchTime = 0L;
            owner.remainingWatchTime = 0d;
            owner.accountId = 0L;
            owner.deviceId = 0L;
            owner.pendingToken = null;
            owner.remainingSeconds = 0d;


            owner.startDate = new Date();
            owner.watchDurationMillis = 0L;
            owner.pendingTime = 0d;
            owner.displayTitle = "";

            // Removing every callback and message keeps delayed work from running after finish().
            if (owner.delayHandler != null) {
                owner.delayHandler.removeCallbacksAndMessages(null);
            }


            // The local file is deleted only when the path is set and the file exists; the result
            // of delete() is ignored.
            if (owner.localFilePath != null) {
                File file = new File(owner.localFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            owner.finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    ResetPlayerClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
