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

class PlaybackTicker implements Runnable {
    final  SettingsKeys owner;

    // Counts watched time each tick and ends playback once a time limit is reached.
    @Override
    public void run() {
        Log.e(Record.decode(""), "" + owner.activity.elapsedTime);
        if (owner.activity.watchLimit != 0) {
            if (owner.activity.watchLimit > 0) {
                if (owner.activity.elapsedTime >= owner.activity.watchLimit) {
                    owner.activity.statusText.setText("");
                    owner.activity.currentStream = null;
                    owner.activity.player.stop();
                    owner.activity.player.release();
                    owner.activity.player.seekTo(0);
                    owner.activity.playerState = 0;
                    owner.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    owner.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    StreamState.setStream((CBFSStorageStream) null);
                    if (owner.activity.watchTimer != null) {
                        owner.activity.watchTimer.cancel();
                        owner.activity.watchTimer.purge();
                        owner.activity.watchTimer = null;
                    }
                    if (owner.activity.progressTimer != null) {
                        owner.activity.progressTimer.cancel();
                        owner.activity.progressTimer.purge();
                        owner.activity.progressTimer = null;
                    }
                    if (owner.activity.countdownTimer != null) {
                        owner.activity.countdownTimer.cancel();
                        owner.activity.countdownTimer.purge();
                        owner.activity.countdownTimer = null;
                    }
                    if (owner.activity.syncTimer != null) {
                        owner.activity.syncTimer.cancel();
                        owner.activity.syncTimer.purge();
                        owner.activity.syncTimer = null;
                    }
                    if (owner.activity.statusTimer != null) {
                        owner.activity.statusTimer.cancel();
                        owner.activity.statusTimer.purge();
                        owner.activity.statusTimer = null;
                    }
                    owner.activity.playbackStopped = true;
                    owner.activity.sessionEnded = true;
                    Date date = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat(Cell.decode(""), Locale.ENGLISH);
                    String currentDate = dateFormat.format(date);
                    long playLogId = owner.activity.preferences.getLong(Record.decode(""), 0);
                    owner.activity.watchLogs = owner.activity.database.queryPlayLogs(owner.activity.accountId, owner.activity.sessionKey, playLogId, owner.activity.deviceKey, owner.activity.clientId);
                    for (int i = 0; i < owner.activity.watchLogs.length; i++) {
                        owner.activity.loggedWatchTime = owner.activity.watchLogs[i].getWatchedSeconds();
                    }
                    double totalWatchTime = owner.activity.loggedWatchTime + owner.activity.pendingWatchTime;
                    MetricsRecord ticketRecord = new MetricsRecord();
                    ticketRecord.setAccountId(owner.activity.accountId);
                    ticketRecord.setWatchedSeconds(totalWatchTime);
                    ticketRecord.setCurrentDate(owner.activity.sessionDate);
                    ticketRecord.setClientId(owner.activity.clientId);
                    ticketRecord.setTimestamp(owner.activity.timestamp);
                    ticketRecord.setRecordId(playLogId);
                    ticketRecord.setGroupId(owner.activity.groupId);
                    ticketRecord.setSessionId(owner.activity.clientId);
                    ticketRecord.setSessionKey(owner.activity.sessionKey);
                    ticketRecord.setContentType(owner.activity.contentType);
                    ticketRecord.setSpeed(owner.activity.playbackSpeed);
                    ticketRecord.setDate(currentDate);
                    ticketRecord.setDeviceKey(owner.activity.deviceKey);
                    double watchTime = owner.activity.database.sumWatchTime(playLogId, owner.activity.clientId, owner.activity.accountId, owner.activity.deviceKey) + owner.activity.pendingWatchTime;
                    PlayLogRecord playLogRecord = new PlayLogRecord();
                    playLogRecord.setCreated(playLogId);
                    playLogRecord.setAccountId(owner.activity.accountId);
                    playLogRecord.setDescription(owner.activity.clientId);
                    playLogRecord.setDeviceKey(owner.activity.deviceKey);
                    playLogRecord.setRatio(watchTime);
                    playLogRecord.setUpdated(currentDate);
                    owner.activity.database.saveRecords(ticketRecord, playLogRecord);
                    long storedFileId = owner.activity.preferences.getLong(Cell.decode(""), 0);
                    int fileId = (int) storedFileId;
                    owner.activity.viewHistory = owner.activity.database.queryViewHistory(owner.activity.groupId, storedFileId, owner.activity.clientId, playLogId, owner.activity.deviceKey, owner.activity.sessionKey);
                    for (int i = 0; i < owner.activity.viewHistory.length; i++) {
                        owner.activity.historyWatchTime = owner.activity.viewHistory[i].getPendingTime();
                    }
                    double ratioValue = owner.activity.historyWatchTime + owner.activity.pendingHistoryTime;
                    MediaRecord wordContainer = new MediaRecord();
                    wordContainer.setWatchedTime(ratioValue);
                    wordContainer.setTag(currentDate);
                    wordContainer.setAuthor(owner.activity.sessionDate);
                    wordContainer.setTitle(owner.activity.clientId);
                    wordContainer.setIndex(fileId);
                    wordContainer.setFileId(playLogId);
                    wordContainer.setClientId(owner.activity.clientId);
                    wordContainer.setAccountId(owner.activity.accountId);
                    wordContainer.setFlags(owner.activity.timestamp);
                    wordContainer.setTimestamp(owner.activity.groupId);
                    wordContainer.setDescription(owner.activity.sessionKey);
                    wordContainer.setDeviceKey(owner.activity.deviceKey);
                    owner.activity.database.insertMediaRecord(wordContainer);
                    owner.activity.preferencesEditor.remove(Record.decode(""));
                    owner.activity.preferencesEditor.commit();
                    owner.activity.pendingHistoryTime = 0.0;
                    owner.activity.pendingWatchTime = 0.0;
                    owner.activity.elapsedTime = 0.0;
                    owner.activity.accountId = 0;
                    owner.activity.timestamp = 0;
                    owner.activity.mediaInfo = null;
                    owner.activity.groupId = 0;
                    owner.activity.sessionLimit = 0.0;
                    owner.activity.watchLimit = 0.0;
                    owner.activity.currentTitle = "";
                    owner.activity.finish();
                }
            }
        }
        if (owner.activity.sessionLimit != 0.0) {
            if (owner.activity.sessionLimit > 0.0) {
                Log.e(Cell.decode(""), "" + owner.activity.sessionLimit);
                if (owner.activity.elapsedTime >= owner.activity.sessionLimit) {
                    owner.activity.statusText.setText("");
                    owner.activity.currentStream = null;
                    owner.activity.player.stop();
                    owner.activity.player.release();
                    owner.activity.player.seekTo(0);
                    owner.activity.playerState = 0;
                    owner.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    owner.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    StreamState.setStream((CBFSStorageStream) null);
                    if (owner.activity.watchTimer != null) {
                        owner.activity.watchTimer.cancel();
                        owner.activity.watchTimer.purge();
                        owner.activity.watchTimer = null;
                    }
                    if (owner.activity.progressTimer != null) {
                        owner.activity.progressTimer.cancel();
                        owner.activity.progressTimer.purge();
                        owner.activity.progressTimer = null;
                    }
                    if (owner.activity.countdownTimer != null) {
                        owner.activity.countdownTimer.cancel();
                        owner.activity.countdownTimer.purge();
                        owner.activity.countdownTimer = null;
                    }
                    if (owner.activity.syncTimer != null) {
                        owner.activity.syncTimer.cancel();
                        owner.activity.syncTimer.purge();
                        owner.activity.syncTimer = null;
                    }
                    if (owner.activity.statusTimer != null) {
                        owner.activity.statusTimer.cancel();
                        owner.activity.statusTimer.purge();
                        owner.activity.statusTimer = null;
                    }
                    owner.activity.playbackStopped = true;
                    owner.activity.sessionEnded = true;
                    Date date = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat(Record.decode(""), Locale.ENGLISH);
                    String currentDate = dateFormat.format(date);
                    long playLogId = owner.activity.preferences.getLong(Cell.decode(""), 0);
                    owner.activity.watchLogs = owner.activity.database.queryPlayLogs(owner.activity.accountId, owner.activity.sessionKey, playLogId, owner.activity.deviceKey, owner.activity.clientId);
                    for (int i = 0; i < owner.activity.watchLogs.length; i++) {
                        owner.activity.loggedWatchTime = owner.activity.watchLogs[i].getWatchedSeconds();
                    }
                    double totalWatchTime = owner.activity.loggedWatchTime + owner.activity.pendingWatchTime;
                    MetricsRecord ticketRecord = new MetricsRecord();
                    ticketRecord.setAccountId(owner.activity.accountId);
                    ticketRecord.setWatchedSeconds(totalWatchTime);
                    ticketRecord.setCurrentDate(owner.activity.sessionDate);
                    ticketRecord.setClientId(owner.activity.clientId);
                    ticketRecord.setTimestamp(owner.activity.timestamp);
                    ticketRecord.setRecordId(playLogId);
                    ticketRecord.setGroupId(owner.activity.groupId);
                    ticketRecord.setSessionId(owner.activity.clientId);
                    ticketRecord.setSessionKey(owner.activity.sessionKey);
                    ticketRecord.setContentType(owner.activity.contentType);
                    ticketRecord.setSpeed(owner.activity.playbackSpeed);
                    ticketRecord.setDate(currentDate);
                    ticketRecord.setDeviceKey(owner.activity.deviceKey);
                    double watchTime = owner.activity.database.sumWatchTime(playLogId, owner.activity.clientId, owner.activity.accountId, owner.activity.deviceKey) + owner.activity.pendingWatchTime;
                    PlayLogRecord playLogRecord = new PlayLogRecord();
                    playLogRecord.setCreated(playLogId);
                    playLogRecord.setAccountId(owner.activity.accountId);
                    playLogRecord.setDescription(owner.activity.clientId);
                    playLogRecord.setDeviceKey(owner.activity.deviceKey);
                    playLogRecord.setRatio(watchTime);
                    playLogRecord.setUpdated(currentDate);
                    owner.activity.database.saveRecords(ticketRecord, playLogRecord);
                    long storedFileId = owner.activity.preferences.getLong(Record.decode(""), 0);
                    int fileId = (int) storedFileId;
                    owner.activity.viewHistory = owner.activity.database.queryViewHistory(owner.activity.groupId, storedFileId, owner.activity.clientId, playLogId, owner.activity.deviceKey, owner.activity.sessionKey);
                    for (int i = 0; i < owner.activity.viewHistory.length; i++) {
                        owner.activity.historyWatchTime = owner.activity.viewHistory[i].getPendingTime();
                    }
                    double ratioValue = owner.activity.historyWatchTime + owner.activity.pendingHistoryTime;
                    MediaRecord wordContainer = new MediaRecord();
                    wordContainer.setWatchedTime(ratioValue);
                    wordContainer.setTag(owner.activity.sessionDate);
                    wordContainer.setAuthor(owner.activity.sessionDate);
                    wordContainer.setTitle(owner.activity.clientId);
                    wordContainer.setIndex(fileId);
                    wordContainer.setFileId(playLogId);
                    wordContainer.setTimestamp(owner.activity.groupId);
                    wordContainer.setClientId(owner.activity.clientId);
                    wordContainer.setAccountId(owner.activity.accountId);
                    wordContainer.setFlags(owner.activity.timestamp);
                    wordContainer.setDescription(owner.activity.sessionKey);
                    wordContainer.setDeviceKey(owner.activity.deviceKey);
                    owner.activity.database.insertMediaRecord(wordContainer);
                    owner.activity.preferencesEditor.remove(Cell.decode(""));
                    owner.activity.preferencesEditor.commit();
                    owner.activity.pendingHistoryTime = 0.0;
                    owner.activity.pendingWatchTime = 0.0;
                    owner.activity.elapsedTime = 0.0;
                    owner.activity.accountId = 0;
                    owner.activity.timestamp = 0;
                    owner.activity.mediaInfo = null;
                    owner.activity.groupId = 0;
                    owner.activity.sessionLimit = 0.0;
                    owner.activity.watchLimit = 0.0;
                    owner.activity.currentTitle = "";
                    owner.activity.finish();
                }
            }
        }
        if (owner.activity.contentType == 2) {
            owner.activity.elapsedTime += owner.activity.playbackSpeed;
        } else {
            owner.activity.elapsedTime += 1.0;
        }
    }

    PlaybackTicker(SettingsKeys playbackActivity) {
        owner = playbackActivity;
    }
}
