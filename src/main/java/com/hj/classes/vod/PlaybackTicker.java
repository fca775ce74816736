/*
 * Runnable held by a UiTimerTask that reads and changes the playback state kept on that task's
 * activity. Each run first checks two optional limits, remainingSeconds and then remainingTime.
 * When totalTime has reached a positive limit, it stops the player and cancels the activity's five
 * timers. It then writes a metrics record, a play log record and a media record through the
 * repository, removes a stored preference, zeroes the session fields and finishes the activity.
 * Every run ends by adding the tick's amount to totalTime.
 */
package com.hj.classes.vod;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.R;
import com.hj.classes.Models.Cell;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.PlayLogRecord;
import com.hj.classes.Models.Record;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps no state of its own; everything it reads and changes lives on owner.activity.
 */
class PlaybackTicker implements Runnable {
    final  UiTimerTask owner;

    // Counts watched time each tick and ends playback once a time limit is reached.
    @Override
    public void run() {
        // Logs the running total at error level on every run, under a tag from Record.decode.
        Log.e(Record.decode(""), "" + owner.activity.totalTime);
        // A limit of zero means no seconds limit, and negative values fail the inner check, so
        // only a positive remainingSeconds can end playback here.
        if (owner.activity.remainingSeconds != 0) {
            if (owner.activity.remainingSeconds > 0) {
                // The limit counts as reached on equality. Example: with remainingSeconds 60 and
                // 1.0 added per run, totalTime is 60 at the start of the 61st run, which takes
                // this branch.
                if (owner.activity.totalTime >= owner.activity.remainingSeconds) {
                    // Clears the on-screen message and the pending token before the player is
                    // stopped.
                    owner.activity.messageText.setText("");
                    owner.activity.pendingToken = null;
                    owner.activity.player.stop();
                    owner.activity.player.release();
                    owner.activity.player.seekTo(0);
                    // Resets the retry counter and returns the play/pause button to its round
                    // background and video icon.
                    owner.activity.retryCount = 0;
                    owner.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                    owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    // Passes null to StreamState.setStream; the cast selects the CBFSStorageStream
                    // overload.
                    StreamState.setStream((CBFSStorageStream) null);
                    // Each of the five timers is cancelled, purged of cancelled tasks and set to
                    // null, so a later pass through this block skips it; a timer that is already
                    // null is left alone.
                    if (owner.activity.refreshTimer != null) {
                        owner.activity.refreshTimer.cancel();
                        owner.activity.refreshTimer.purge();
                        owner.activity.refreshTimer = null;
                    }
                    if (owner.activity.hideTimer != null) {
                        owner.activity.hideTimer.cancel();
                        owner.activity.hideTimer.purge();
                        owner.activity.hideTimer = null;
                    }
                    if (owner.activity.clockTimer != null) {
                        owner.activity.clockTimer.cancel();
                        owner.activity.clockTimer.purge();
                        owner.activity.clockTimer = null;
                    }
                    if (owner.activity.progressTimer != null) {
                        owner.activity.progressTimer.cancel();
                        owner.activity.progressTimer.purge();
                        owner.activity.progressTimer = null;
                    }
                    if (owner.activity.speedTimer != null) {
                        owner.activity.speedTimer.cancel();
                        owner.activity.speedTimer.purge();
                        owner.activity.speedTimer = null;
                    }
                    // Both flags are set before any record is written.
                    owner.activity.pausedByUser = true;
                    owner.activity.canResume = true;
                    Date date = new Date();
                    // Formats the current time with a pattern from Cell.decode in the English
                    // locale, so month or day names do not follow the device language; this string
                    // is stamped on the records below.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(Cell.decode(""), Locale.ENGLISH);
                    String currentDate = dateFormat.format(date);
                    // getLong returns 0 when the preference is absent, and that 0 is then used as
                    // the id in every query and record below.
                    long playLogId = owner.activity.prefs.getLong(Record.decode(""), 0);
                    owner.activity.playLogs = owner.activity.repository.queryPlayLogs(owner.activity.accountId, owner.activity.sessionKey, playLogId, owner.activity.deviceKey, owner.activity.clientId);
                    // Each pass overwrites accumulatedWatch, so it ends with the last row's
                    // watched seconds; with no rows it keeps the value it held before.
                    for (int i = 0; i < owner.activity.playLogs.length; i++) {
                        owner.activity.accumulatedWatch = owner.activity.playLogs[i].getWatchedSeconds();
                    }
                    // Example: a last row of 120 watched seconds plus a watchDelta of 30 gives 150
                    // for the metrics record.
                    double totalWatchTime = owner.activity.accumulatedWatch + owner.activity.watchDelta;
                    // The metrics record receives clientId both as its client id and as its
                    // session id.
                    MetricsRecord ticketRecord = new MetricsRecord();
                    ticketRecord.setAccountId(owner.activity.accountId);
                    ticketRecord.setWatchedSeconds(totalWatchTime);
                    ticketRecord.setCurrentDate(owner.activity.currentDateText);
                    ticketRecord.setClientId(owner.activity.clientId);
                    ticketRecord.setTimestamp(owner.activity.timestamp);
                    ticketRecord.setRecordId(playLogId);
                    ticketRecord.setGroupId(owner.activity.groupId);
                    ticketRecord.setSessionId(owner.activity.clientId);
                    ticketRecord.setSessionKey(owner.activity.sessionKey);
                    ticketRecord.setContentType(owner.activity.contentType);
                    ticketRecord.setSpeed(owner.activity.speed);
                    ticketRecord.setDate(currentDate);
                    ticketRecord.setDeviceKey(owner.activity.deviceKey);
                    // The play log value is the repository's summed watch time for this id,
                    // client, account and device, plus the same watchDelta added above.
                    double watchTime = owner.activity.repository.sumWatchTime(playLogId, owner.activity.clientId, owner.activity.accountId, owner.activity.deviceKey) + owner.activity.watchDelta;
                    PlayLogRecord playLogRecord = new PlayLogRecord();
                    playLogRecord.setCreated(playLogId);
                    playLogRecord.setAccountId(owner.activity.accountId);
                    playLogRecord.setDescription(owner.activity.clientId);
                    playLogRecord.setDeviceKey(owner.activity.deviceKey);
                    playLogRecord.setRatio(watchTime);
                    playLogRecord.setUpdated(currentDate);
                    // Both records go to the repository in one call, before the view history is
                    // read.
                    owner.activity.repository.saveRecords(ticketRecord, playLogRecord);
                    long storedFileId = owner.activity.prefs.getLong(Cell.decode(""), 0);
                    // The narrowing cast keeps only the low 32 bits of the stored long; the int
                    // goes to setIndex, while queryViewHistory gets the full long.
                    int fileId = (int) storedFileId;
                    owner.activity.viewHistory = owner.activity.repository.queryViewHistory(owner.activity.groupId, storedFileId, owner.activity.clientId, playLogId, owner.activity.deviceKey, owner.activity.sessionKey);
                    // As with the play logs, only the last history row's pending time survives the
                    // loop, and an empty result leaves the previous value.
                    for (int i = 0; i < owner.activity.viewHistory.length; i++) {
                        owner.activity.pendingWatchTime = owner.activity.viewHistory[i].getPendingTime();
                    }
                    // Example: a last pending time of 45 plus a pendingDelta of 15 gives 60 as the
                    // media record's watched time.
                    double ratioValue = owner.activity.pendingWatchTime + owner.activity.pendingDelta;
                    MediaRecord wordContainer = new MediaRecord();
                    wordContainer.setWatchedTime(ratioValue);
                    wordContainer.setTag(currentDate);
                    wordContainer.setAuthor(owner.activity.currentDateText);
                    wordContainer.setTitle(String.valueOf(owner.activity.clientId));
                    wordContainer.setIndex(fileId);
                    wordContainer.setFileId(playLogId);
                    wordContainer.setClientId(owner.activity.clientId);
                    wordContainer.setAccountId(owner.activity.accountId);
                    wordContainer.setFlags(owner.activity.timestamp);
                    wordContainer.setTimestamp(owner.activity.groupId);
                    wordContainer.setDescription(owner.activity.sessionKey);
                    wordContainer.setDeviceKey(owner.activity.deviceKey);
                    owner.activity.repository.insertMediaRecord(wordContainer);
                    // Removes the preference under the key from Record.decode and commits
                    // synchronously; commit's boolean result is ignored.
                    owner.activity.prefsEditor.remove(Record.decode(""));
                    owner.activity.prefsEditor.commit();
                    // Zeroes the deltas, the running total, the ids and both limits and empties
                    // the stream URL, so the remainingTime check below fails on this same run.
                    owner.activity.pendingDelta = 0.0;
                    owner.activity.watchDelta = 0.0;
                    owner.activity.totalTime = 0.0;
                    owner.activity.accountId = 0;
                    owner.activity.timestamp = 0;
                    owner.activity.partnerId = null;
                    owner.activity.groupId = 0;
                    owner.activity.remainingTime = 0.0;
                    owner.activity.remainingSeconds = 0.0;
                    owner.activity.streamUrl = "";
                    // finish() only asks the activity to close, so this run still continues to the
                    // next check and to the increment at the end.
                    owner.activity.finish();
                }
            }
        }
        // Same shutdown as above, driven by remainingTime; it can fire only when the first block
        // did not, because that block zeroes remainingTime.
        if (owner.activity.remainingTime != 0.0) {
            if (owner.activity.remainingTime > 0.0) {
                // Logs the time limit at error level under a tag from Cell.decode.
                Log.e(Cell.decode(""), "" + owner.activity.remainingTime);
                if (owner.activity.totalTime >= owner.activity.remainingTime) {
                    owner.activity.messageText.setText("");
                    owner.activity.pendingToken = null;
                    owner.activity.player.stop();
                    owner.activity.player.release();
                    owner.activity.player.seekTo(0);
                    owner.activity.retryCount = 0;
                    owner.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                    owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    StreamState.setStream((CBFSStorageStream) null);
                    if (owner.activity.refreshTimer != null) {
                        owner.activity.refreshTimer.cancel();
                        owner.activity.refreshTimer.purge();
                        owner.activity.refreshTimer = null;
                    }
                    if (owner.activity.hideTimer != null) {
                        owner.activity.hideTimer.cancel();
                        owner.activity.hideTimer.purge();
                        owner.activity.hideTimer = null;
                    }
                    if (owner.activity.clockTimer != null) {
                        owner.activity.clockTimer.cancel();
                        owner.activity.clockTimer.purge();
                        owner.activity.clockTimer = null;
                    }
                    if (owner.activity.progressTimer != null) {
                        owner.activity.progressTimer.cancel();
                        owner.activity.progressTimer.purge();
                        owner.activity.progressTimer = null;
                    }
                    if (owner.activity.speedTimer != null) {
                        owner.activity.speedTimer.cancel();
                        owner.activity.speedTimer.purge();
                        owner.activity.speedTimer = null;
                    }
                    owner.activity.pausedByUser = true;
                    owner.activity.canResume = true;
                    Date date = new Date();
                    // In this block the date pattern comes from Record.decode and the play log id
                    // from Cell.decode, the reverse of the first block.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(Record.decode(""), Locale.ENGLISH);
                    String currentDate = dateFormat.format(date);
                    long playLogId = owner.activity.prefs.getLong(Cell.decode(""), 0);
                    owner.activity.playLogs = owner.activity.repository.queryPlayLogs(owner.activity.accountId, owner.activity.sessionKey, playLogId, owner.activity.deviceKey, owner.activity.clientId);
                    for (int i = 0; i < owner.activity.playLogs.length; i++) {
                        owner.activity.accumulatedWatch = owner.activity.playLogs[i].getWatchedSeconds();
                    }
                    double totalWatchTime = owner.activity.accumulatedWatch + owner.activity.watchDelta;
                    MetricsRecord ticketRecord = new MetricsRecord();
                    ticketRecord.setAccountId(owner.activity.accountId);
                    ticketRecord.setWatchedSeconds(totalWatchTime);
                    ticketRecord.setCurrentDate(owner.activity.currentDateText);
                    ticketRecord.setClientId(owner.activity.clientId);
                    ticketRecord.setTimestamp(owner.activity.timestamp);
                    ticketRecord.setRecordId(playLogId);
                    ticketRecord.setGroupId(owner.activity.groupId);
                    ticketRecord.setSessionId(owner.activity.clientId);
                    ticketRecord.setSessionKey(owner.activity.sessionKey);
                    ticketRecord.setContentType(owner.activity.contentType);
                    ticketRecord.setSpeed(owner.activity.speed);
                    ticketRecord.setDate(currentDate);
                    ticketRecord.setDeviceKey(owner.activity.deviceKey);
                    double watchTime = owner.activity.repository.sumWatchTime(playLogId, owner.activity.clientId, owner.activity.accountId, owner.activity.deviceKey) + owner.activity.watchDelta;
                    PlayLogRecord playLogRecord = new PlayLogRecord();
                    playLogRecord.setCreated(playLogId);
                    playLogRecord.setAccountId(owner.activity.accountId);
                    playLogRecord.setDescription(owner.activity.clientId);
                    playLogRecord.setDeviceKey(owner.activity.deviceKey);
                    playLogRecord.setRatio(watchTime);
                    playLogRecord.setUpdated(currentDate);
                    owner.activity.repository.saveRecords(ticketRecord, playLogRecord);
                    long storedFileId = owner.activity.prefs.getLong(Record.decode(""), 0);
                    int fileId = (int) storedFileId;
                    owner.activity.viewHistory = owner.activity.repository.queryViewHistory(owner.activity.groupId, storedFileId, owner.activity.clientId, playLogId, owner.activity.deviceKey, owner.activity.sessionKey);
                    for (int i = 0; i < owner.activity.viewHistory.length; i++) {
                        owner.activity.pendingWatchTime = owner.activity.viewHistory[i].getPendingTime();
                    }
                    double ratioValue = owner.activity.pendingWatchTime + owner.activity.pendingDelta;
                    MediaRecord wordContainer = new MediaRecord();
                    wordContainer.setWatchedTime(ratioValue);
                    // Unlike the first block, the tag here is currentDateText rather than the
                    // freshly formatted date.
                    wordContainer.setTag(owner.activity.currentDateText);
                    wordContainer.setAuthor(owner.activity.currentDateText);
                    wordContainer.setTitle(String.valueOf(owner.activity.clientId));
                    wordContainer.setIndex(fileId);
                    wordContainer.setFileId(playLogId);
                    wordContainer.setTimestamp(owner.activity.groupId);
                    wordContainer.setClientId(owner.activity.clientId);
                    wordContainer.setAccountId(owner.activity.accountId);
                    wordContainer.setFlags(owner.activity.timestamp);
                    wordContainer.setDescription(owner.activity.sessionKey);
                    wordContainer.setDeviceKey(owner.activity.deviceKey);
                    owner.activity.repository.insertMediaRecord(wordContainer);
                    // Removes the preference under the key from Cell.decode and commits
                    // synchronously.
                    owner.activity.prefsEditor.remove(Cell.decode(""));
                    owner.activity.prefsEditor.commit();
                    owner.activity.pendingDelta = 0.0;
                    owner.activity.watchDelta = 0.0;
                    owner.activity.totalTime = 0.0;
                    owner.activity.accountId = 0;
                    owner.activity.timestamp = 0;
                    owner.activity.partnerId = null;
                    owner.activity.groupId = 0;
                    owner.activity.remainingTime = 0.0;
                    owner.activity.remainingSeconds = 0.0;
                    owner.activity.streamUrl = "";
                    owner.activity.finish();
                }
            }
        }
        // Runs on every tick, including one that has just finished the activity. Content type 2
        // adds the playback speed: at speed 1.5 with a limit of 60, totalTime is 60.0 at the start
        // of the 41st run; every other type adds 1.0.
        if (owner.activity.contentType == 2) {
            owner.activity.totalTime += owner.activity.speed;
        } else {
            owner.activity.totalTime += 1.0;
        }
    }

    /**
     * Binds the ticker to the task whose activity it reads and changes.
     */
    PlaybackTicker(UiTimerTask playbackActivity) {
        owner = playbackActivity;
    }
}
