/*
 * Per-run playback accounting for the activity reached through a PositionUpdateTimerTask: each run
 * checks whether the watched counter pendingWatched has hit the allowed limit, then adds one step
 * to it. The limit is remainingSeconds when positive, otherwise remainingWatchTime when positive;
 * with neither positive only the counter grows. On hitting the limit it stops and releases the
 * player, cancels five timers, saves a play record and a watch record through the repository,
 * clears session fields, deletes any local file and shows an info dialog. Because it updates views
 * and opens a dialog, it has to run on the UI thread.
 */
package com.hj.classes.vod;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Activities.RootUtil;
import com.hj.classes.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state of its own; every counter it reads or writes lives on controller.activity, so
 * values carry between runs only through that activity.
 */
class PlaybackProgressTask2 implements Runnable {
    /**
     * Route to the activity; set once in the constructor and never replaced.
     */
    final PositionUpdateTimerTask controller;

    @Override
    public void run() {
        // Logged before any check, so the value shown is the one compared below.
        Log.e(com.hj.classes.Models.Timing.text(""), "" + controller.activity.pendingWatched);
        // Only a positive remainingSeconds picks this branch; once it does, remainingWatchTime is
        // not consulted on this run, even while the counter is still below remainingSeconds.
        if (controller.activity.remainingSeconds != 0.0 && controller.activity.remainingSeconds > 0.0) {
            // The check comes before this run's increment at the end. Example: remainingSeconds
            // 30, playbackCode 2, playbackSpeed 1.5 and a counter starting at 0 give 0, 1.5, 3.0
            // and so on, so the 21st run sees 30.0 and ends playback.
            if (controller.activity.pendingWatched >= controller.activity.remainingSeconds) {
                controller.activity.myTextView.setText("");
                controller.activity.lastMessage = null;
                controller.activity.player.stop();
                controller.activity.player.release();
                controller.activity.trackSelector = null;
                controller.activity.player.seekTo(0L);
                controller.activity.bufferCount = 0;

                controller.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                // Clears the stream held in StreamState; the cast fixes the type of the null
                // argument to CBFSStorageStream.
                com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);

                // Each of the five timers is cancelled, purged of its queued tasks and set to
                // null, so a later pass through this code skips it through the null check; a timer
                // that is already null is left alone.
                if (controller.activity.progressTimer != null) {
                    controller.activity.progressTimer.cancel();
                    controller.activity.progressTimer.purge();
                    controller.activity.progressTimer = null;
                }
                if (controller.activity.clockTimer != null) {
                    controller.activity.clockTimer.cancel();
                    controller.activity.clockTimer.purge();
                    controller.activity.clockTimer = null;
                }
                if (controller.activity.secondTimer != null) {
                    controller.activity.secondTimer.cancel();
                    controller.activity.secondTimer.purge();
                    controller.activity.secondTimer = null;
                }
                if (controller.activity.heartbeatTimer != null) {
                    controller.activity.heartbeatTimer.cancel();
                    controller.activity.heartbeatTimer.purge();
                    controller.activity.heartbeatTimer = null;
                }
                if (controller.activity.syncTimer != null) {
                    controller.activity.syncTimer.cancel();
                    controller.activity.syncTimer.purge();
                    controller.activity.syncTimer = null;
                }

                // Both flags are raised before the saves below, so they are already set if a save
                // throws.
                controller.activity.isStopped = true;
                controller.activity.isFinished = true;
                Date date = new Date();

                // One timestamp string, formatted with a fixed English locale so it does not vary
                // with the device locale, is shared by both records.
                String time1 = new SimpleDateFormat(RootUtil.text(""), Locale.ENGLISH).format(date);

                // Looks up the stored play records for this account, content name, video, item and
                // category, and keeps the array on the activity.
                controller.activity.playRecords = controller.activity.repository.getPlayRecords(controller.activity.accountId, controller.activity.contentName, controller.activity.videoId, controller.activity.contentItemId, controller.activity.categoryId);

                // Only the last record's position survives the loop; with no records, totalWatched
                // keeps whatever value it held before this run.
                for (int i = 0; i < controller.activity.playRecords.length; i++) {
                    controller.activity.totalWatched = controller.activity.playRecords[i].getPosition();
                }
                // Example: a last stored position of 120 and a counter of 30 give a total of 150.
                double totalTime = controller.activity.totalWatched + controller.activity.pendingWatched;

                // The metrics record takes identifiers, playback code and speed as they stand
                // before the reset further down.
                com.hj.classes.Models.MetricsRecord record = new com.hj.classes.Models.MetricsRecord();
                record.setAccountId(controller.activity.accountId);
                record.setTotalWatched(totalTime);
                record.setDateText(controller.activity.currentDateText);
                record.setCategoryId(controller.activity.categoryId);
                record.setDeviceId(controller.activity.deviceId);
                record.setVideoId(controller.activity.videoId);
                record.setStoredUserId(controller.activity.storedUserId);
                record.setCategory(String.valueOf(controller.activity.categoryId));
                record.setContentName(controller.activity.contentName);
                record.setPlaybackCode(controller.activity.playbackCode);
                record.setSpeed(controller.activity.playbackSpeed);
                record.setDate(time1);
                record.setContentItemId(controller.activity.contentItemId);

                // currentTime adds this run's counter to the stored play position; a stored 45 and
                // a counter of 30 give 75, which is saved as the item's ratio.
                double lastTime = controller.activity.repository.getPlayPosition(controller.activity.videoId, controller.activity.categoryId, controller.activity.accountId, controller.activity.contentItemId);
                double currentTime = lastTime + controller.activity.pendingWatched;

                com.hj.classes.Models.ItemMeta videoRecord = new com.hj.classes.Models.ItemMeta();
                videoRecord.setVideoId(controller.activity.videoId);
                videoRecord.setAccountId(controller.activity.accountId);
                videoRecord.setCategoryId(controller.activity.categoryId);
                videoRecord.setContentItemId(controller.activity.contentItemId);
                videoRecord.setRatio(currentTime);
                videoRecord.setDate(time1);
                // Both records are written in a single savePlayRecord call.
                controller.activity.repository.savePlayRecord(record, videoRecord);

                // A missing preference yields 0; the int cast below keeps only the low 32 bits, so
                // a stored value outside int range becomes a different number, while the full long
                // still goes to getWatchRecords.
                long videoIdValue = controller.activity.prefs.getLong(com.hj.classes.Models.Timing.text(""), 0);
                int videoId = (int) videoIdValue;

                controller.activity.watchRecords = controller.activity.repository.getWatchRecords(controller.activity.storedUserId, videoIdValue, controller.activity.categoryId, controller.activity.videoId, controller.activity.contentItemId, controller.activity.contentName);
                // As with the play records, the last watch record's duration wins, and an empty
                // result leaves sessionTotalSeconds unchanged.
                for (int j = 0; j < controller.activity.watchRecords.length; j++) {
                    controller.activity.sessionTotalSeconds = controller.activity.watchRecords[j].getDuration();
                }
                // The session total adds pendingSeconds, not the pendingWatched counter used for
                // the play record; a stored duration of 600 and pendingSeconds of 40 give 640.
                double totalSessionTime = controller.activity.sessionTotalSeconds + controller.activity.pendingSeconds;
                // Setter names do not match the values stored: categoryId goes to title and
                // duration, accountId to size, deviceId to flags, contentItemId to count and
                // videoId to url.
                com.hj.classes.Models.MediaRecord sessionRecord = new com.hj.classes.Models.MediaRecord();
                sessionRecord.setTotalSeconds(totalSessionTime);
                sessionRecord.setTag(time1);
                sessionRecord.setAuthor(controller.activity.currentDateText);
                sessionRecord.setTitle(String.valueOf(controller.activity.categoryId));
                sessionRecord.setIndex(videoId);
                sessionRecord.setUrl(controller.activity.videoId);
                sessionRecord.setDuration(controller.activity.categoryId);
                sessionRecord.setSize(controller.activity.accountId);
                sessionRecord.setFlags(controller.activity.deviceId);
                sessionRecord.setStoredUserId(controller.activity.storedUserId);
                sessionRecord.setDescription(controller.activity.contentName);
                sessionRecord.setCount(controller.activity.contentItemId);
                controller.activity.repository.saveWatchRecord(sessionRecord);

                // The preference entry is removed and committed synchronously before the in-memory
                // fields are cleared.
                controller.activity.prefsEditor.remove(RootUtil.text(""));
                controller.activity.prefsEditor.commit();
                // Resetting has to follow both saves, since the records read accountId, deviceId,
                // storedUserId and the pending counters; both limits drop to 0, so later runs skip
                // the checks and only increment.
                controller.activity.pendingSeconds = 0;
                controller.activity.pendingWatched = 0;
                controller.activity.pendingTime = 0;
                controller.activity.accountId = 0;
                controller.activity.deviceId = 0;
                controller.activity.pendingToken = null;
                controller.activity.storedUserId = 0;
                controller.activity.remainingWatchTime = 0;
                controller.activity.remainingSeconds = 0;
                controller.activity.displayTitle = "";
                // A local copy is deleted only if a path was recorded and the file still exists on
                // disk.
                if (controller.activity.localFilePath != null) {
                    File fileToDelete = new File(controller.activity.localFilePath);
                    if (fileToDelete.exists()) {
                        fileToDelete.delete();
                    }
                }
                // The dialog comes last, after all state is saved and cleared.
                controller.activity.showInfoDialog(controller.activity.resources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        } else if (controller.activity.remainingWatchTime != 0.0 && controller.activity.remainingWatchTime > 0.0) {
            // Reached only when remainingSeconds is zero or negative; repeats the shutdown, save
            // and reset sequence above against remainingWatchTime, and also logs that limit.
            Log.e(com.hj.classes.Models.Timing.text(""), "" + controller.activity.remainingWatchTime);
            // Same check-before-increment timing as the first branch.
            if (controller.activity.pendingWatched >= controller.activity.remainingWatchTime) {
                controller.activity.myTextView.setText("");
                controller.activity.lastMessage = null;
                controller.activity.player.stop();
                controller.activity.player.release();
                controller.activity.trackSelector = null;
                controller.activity.player.seekTo(0L);
                controller.activity.bufferCount = 0;

                controller.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);

                // All five timers get the same cancel, purge and null treatment as above.
                if (controller.activity.progressTimer != null) {
                    controller.activity.progressTimer.cancel();
                    controller.activity.progressTimer.purge();
                    controller.activity.progressTimer = null;
                }
                if (controller.activity.clockTimer != null) {
                    controller.activity.clockTimer.cancel();
                    controller.activity.clockTimer.purge();
                    controller.activity.clockTimer = null;
                }
                if (controller.activity.secondTimer != null) {
                    controller.activity.secondTimer.cancel();
                    controller.activity.secondTimer.purge();
                    controller.activity.secondTimer = null;
                }
                if (controller.activity.heartbeatTimer != null) {
                    controller.activity.heartbeatTimer.cancel();
                    controller.activity.heartbeatTimer.purge();
                    controller.activity.heartbeatTimer = null;
                }
                if (controller.activity.syncTimer != null) {
                    controller.activity.syncTimer.cancel();
                    controller.activity.syncTimer.purge();
                    controller.activity.syncTimer = null;
                }

                controller.activity.isStopped = true;
                controller.activity.isFinished = true;
                Date date = new Date();

                String time1 = new SimpleDateFormat(RootUtil.text(""), Locale.ENGLISH).format(date);

                // The last-record-wins loop and the empty-array behaviour match the first branch.
                controller.activity.playRecords = controller.activity.repository.getPlayRecords(controller.activity.accountId, controller.activity.contentName, controller.activity.videoId, controller.activity.contentItemId, controller.activity.categoryId);

                for (int i = 0; i < controller.activity.playRecords.length; i++) {
                    controller.activity.totalWatched = controller.activity.playRecords[i].getPosition();
                }
                double totalTime = controller.activity.totalWatched + controller.activity.pendingWatched;

                com.hj.classes.Models.MetricsRecord record = new com.hj.classes.Models.MetricsRecord();
                record.setAccountId(controller.activity.accountId);
                record.setTotalWatched(totalTime);
                record.setDateText(controller.activity.currentDateText);
                record.setCategoryId(controller.activity.categoryId);
                record.setDeviceId(controller.activity.deviceId);
                record.setVideoId(controller.activity.videoId);
                record.setStoredUserId(controller.activity.storedUserId);
                record.setCategory(String.valueOf(controller.activity.categoryId));
                record.setContentName(controller.activity.contentName);
                record.setPlaybackCode(controller.activity.playbackCode);
                record.setSpeed(controller.activity.playbackSpeed);
                record.setDate(time1);
                record.setContentItemId(controller.activity.contentItemId);

                double lastTime = controller.activity.repository.getPlayPosition(controller.activity.videoId, controller.activity.categoryId, controller.activity.accountId, controller.activity.contentItemId);
                double currentTime = lastTime + controller.activity.pendingWatched;

                com.hj.classes.Models.ItemMeta videoRecord = new com.hj.classes.Models.ItemMeta();
                videoRecord.setVideoId(controller.activity.videoId);
                videoRecord.setAccountId(controller.activity.accountId);
                videoRecord.setCategoryId(controller.activity.categoryId);
                videoRecord.setContentItemId(controller.activity.contentItemId);
                videoRecord.setRatio(currentTime);
                videoRecord.setDate(time1);
                controller.activity.repository.savePlayRecord(record, videoRecord);

                long videoIdValue = controller.activity.prefs.getLong(com.hj.classes.Models.Timing.text(""), 0);
                int videoId = (int) videoIdValue;

                controller.activity.watchRecords = controller.activity.repository.getWatchRecords(controller.activity.storedUserId, videoIdValue, controller.activity.categoryId, controller.activity.videoId, controller.activity.contentItemId, controller.activity.contentName);
                for (int j = 0; j < controller.activity.watchRecords.length; j++) {
                    controller.activity.sessionTotalSeconds = controller.activity.watchRecords[j].getDuration();
                }
                double totalSessionTime = controller.activity.sessionTotalSeconds + controller.activity.pendingSeconds;
                com.hj.classes.Models.MediaRecord sessionRecord = new com.hj.classes.Models.MediaRecord();
                sessionRecord.setTotalSeconds(totalSessionTime);
                sessionRecord.setTag(time1);
                sessionRecord.setAuthor(controller.activity.currentDateText);
                sessionRecord.setTitle(String.valueOf(controller.activity.categoryId));
                sessionRecord.setIndex(videoId);
                sessionRecord.setUrl(controller.activity.videoId);
                sessionRecord.setStoredUserId(controller.activity.storedUserId);
                sessionRecord.setDuration(controller.activity.categoryId);
                sessionRecord.setSize(controller.activity.accountId);
                sessionRecord.setFlags(controller.activity.deviceId);
                sessionRecord.setDescription(controller.activity.contentName);
                sessionRecord.setCount(controller.activity.contentItemId);
                controller.activity.repository.saveWatchRecord(sessionRecord);

                controller.activity.prefsEditor.remove(RootUtil.text(""));
                controller.activity.prefsEditor.commit();
                // Zeroing both limits here too means later runs go straight to the increment.
                controller.activity.pendingSeconds = 0;
                controller.activity.pendingWatched = 0;
                controller.activity.pendingTime = 0;
                controller.activity.accountId = 0;
                controller.activity.deviceId = 0;
                controller.activity.pendingToken = null;
                controller.activity.storedUserId = 0;
                controller.activity.remainingWatchTime = 0;
                controller.activity.remainingSeconds = 0;
                controller.activity.displayTitle = "";
                if (controller.activity.localFilePath != null) {
                    File fileToDelete = new File(controller.activity.localFilePath);
                    if (fileToDelete.exists()) {
                        fileToDelete.delete();
                    }
                }
                controller.activity.showInfoDialog(controller.activity.resources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }

        // Runs on every call, including the one that just ended playback, so after a shutdown the
        // counter leaves at playbackSpeed or 1 rather than 0. playbackCode 2 advances by
        // playbackSpeed, for example 1.5 per run when playbackSpeed is 1.5; any other code
        // advances by exactly 1.
        if (controller.activity.playbackCode == 2) {
            controller.activity.pendingWatched = controller.activity.pendingWatched + controller.activity.playbackSpeed;
        } else {
            controller.activity.pendingWatched = controller.activity.pendingWatched + 1;
        }
    }

    /**
     * Binds the task to its controller; one instance can run repeatedly because all state lives on
     * the activity.
     */
    PlaybackProgressTask2(PositionUpdateTimerTask controller) {
        this.controller = controller;
    }
}
