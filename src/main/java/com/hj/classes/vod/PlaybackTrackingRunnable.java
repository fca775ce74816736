/*
 * Runnable that records one playback checkpoint, but only while the player reports a nonzero
 * position. It reads the latest view-log and session rows for the current account, device, content
 * and client from the owner's repository. It then inserts or updates a metrics row and an
 * item-meta row, each adding one view and 50 to watched time, and inserts a new media record whose
 * id is saved to preferences. Finally it switches the play/pause button to the pause icon and
 * starts timers according to contentType. All state is read from and written back to owner fields,
 * and any exception is printed and swallowed.
 */
package com.hj.classes.vod;

import android.os.Build;
import android.util.Log;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackTrackingRunnable implements Runnable {

    final AntMediaLiveVideoPlayerActivity owner;

    PlaybackTrackingRunnable(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            long currentPosition = owner.player.getCurrentPosition();
            Log.e(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), "" + owner.seekBar.getProgress());
            Log.e(com.hj.classes.Models.MediaInfo.decode(""), "" + currentPosition);
            // A zero position counts as not yet playing: the whole block is skipped, so nothing is
            // written and no timers start.
            if (currentPosition != 0) {
                Log.e(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), "" + currentPosition);
                Date currentTimestamp = new Date();
                SimpleDateFormat simpleDatetimeFormat = new SimpleDateFormat(com.hj.classes.Models.MediaInfo.decode(""), Locale.ENGLISH);
                String formattedDatetime = simpleDatetimeFormat.format(currentTimestamp);
                // This helper is used only for the media record insert near the end; every other
                // write goes through owner.repository.
                DatabaseHelper databaseHelper = new DatabaseHelper(owner);
                owner.viewLogs = owner.repository.getViewLogs(owner.accountId, owner.deviceKey, owner.contentId, owner.clientId);
                // Only the last row's values survive the loop; on an empty array the owner's
                // previous lastSeekTime, accumulatedTime, lastPlayed and sequence stay as they
                // were.
                for (int i = 0; i < owner.viewLogs.length; i++) {
                    owner.lastSeekTime = owner.viewLogs[i].getLastSeekTime();
                    owner.accumulatedTime = owner.viewLogs[i].getAccumulatedTime();
                    owner.lastPlayed = owner.viewLogs[i].getLastPlayed();
                    owner.sequence = owner.viewLogs[i].getSequence();
                }
                // Missing preferences give a saved group id of 0 and a null date, and the null
                // date becomes the new metrics row's start date.
                long savedGroupId = owner.prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0);
                String savedDate = owner.prefs.getString(com.hj.classes.Models.MediaInfo.decode(""), null);
                owner.sessionRecords = owner.repository.getSessionRecords(owner.accountId, owner.deviceKey, owner.contentId, owner.clientId);
                long recordViewCount = 0;
                long recordId = 0;
                double recordWatchedTime = 0;
                // The locals start at 0 and only the last row is kept, so an empty result leaves
                // both counters at 0 and selects the insert branch below.
                for (int i = 0; i < owner.sessionRecords.length; i++) {
                    recordViewCount = owner.sessionRecords[i].getViewCount();
                    recordId = owner.sessionRecords[i].getRecordId();
                    recordWatchedTime = owner.sessionRecords[i].getWatchedTime();
                }
                // No stored session yet: insert a new metrics row, otherwise update the existing one
                if (recordViewCount == 0 && recordId == 0) {
                    // currentDateText is refreshed only in this branch; the update branch and the
                    // media record below reuse whatever value the owner already held.
                    owner.fetchDate = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), Locale.ENGLISH);
                    owner.currentDateText = simpleDateFormat.format(owner.fetchDate);
                    MetricsRecord metricsModel = new MetricsRecord();
                    metricsModel.setOtpCode(owner.otpCode);
                    metricsModel.setStartDate(savedDate);
                    metricsModel.setStatus(com.hj.classes.Models.MediaInfo.decode(""));
                    metricsModel.setLastTime(owner.lastTime);
                    metricsModel.setPlanId(owner.planId);
                    metricsModel.setRecordType(com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                    metricsModel.setRemark(null);
                    metricsModel.setContentId(owner.contentId);
                    metricsModel.setAccountId(owner.sessionCount);
                    metricsModel.setClientId(owner.clientId);
                    metricsModel.setSessionKey(owner.sessionKey);
                    metricsModel.setTimestamp(owner.timestamp);
                    metricsModel.setViewCount(1L);
                    // A new row starts at view count 1 and watched time 50, the same step the
                    // update branch adds to an existing row.
                    metricsModel.setWatchedTime(50.0);
                    metricsModel.setSavedGroupId(savedGroupId);
                    metricsModel.setSyncStatus(0L);
                    metricsModel.setCreatedDate(owner.currentDateText);
                    metricsModel.setUpdatedDate(owner.currentDateText);
                    metricsModel.setCreatorId(owner.clientId);
                    metricsModel.setActiveFlag(1L);
                    metricsModel.setGroupId(owner.groupId);
                    metricsModel.setDateTime(formattedDatetime);
                    metricsModel.setDeviceKey(owner.deviceKey);
                    metricsModel.setEndDate(owner.currentDateText);
                    owner.repository.insertMetrics(metricsModel);
                } else {
                    // Example: a stored view count of 3 and watched time of 100 are written back
                    // as 4 and 150. Only identity fields, counts and timestamps are set on this
                    // model.
                    recordViewCount = recordViewCount + 1;
                    recordWatchedTime = recordWatchedTime + 50;
                    MetricsRecord metricsModel = new MetricsRecord();
                    metricsModel.setAccountId(owner.accountId);
                    metricsModel.setViewCount(recordViewCount);
                    metricsModel.setModifiedDate(owner.currentDateText);
                    metricsModel.setModifiedBy(owner.clientId);
                    metricsModel.setTimestamp(owner.timestamp);
                    metricsModel.setContentId(owner.contentId);
                    metricsModel.setGroupId(owner.groupId);
                    metricsModel.setDateTime(formattedDatetime);
                    metricsModel.setSessionKey(owner.sessionKey);
                    metricsModel.setDeviceKey(owner.deviceKey);
                    metricsModel.setWatchedTime(recordWatchedTime);
                    owner.repository.updateMetrics(metricsModel);
                }
                // The item-meta row is inserted when both lastSeekTime and sequence taken from the
                // view logs are zero, and updated otherwise.
                if (owner.lastSeekTime == 0 && owner.sequence == 0) {
                    ItemMeta itemModel = new ItemMeta();
                    itemModel.setContentId(owner.contentId);
                    itemModel.setAccountId(owner.sessionCount);
                    itemModel.setSavedGroupId(savedGroupId);
                    itemModel.setClientId(owner.clientId);
                    itemModel.setDeviceKey(owner.deviceKey);
                    itemModel.setViewCount(1L);
                    itemModel.setWatchedTime(50.0);
                    itemModel.setDateTime(formattedDatetime);
                    owner.repository.insertItemMeta(itemModel);
                } else {
                    // lastSeekTime is used as the previous view count here: with lastSeekTime 2
                    // and accumulatedTime 100, the row is written with view count 3 and watched
                    // time 150.
                    long nextViewCount = owner.lastSeekTime + 1;
                    double nextWatchedTime = owner.accumulatedTime + 50;
                    ItemMeta itemModel = new ItemMeta();
                    itemModel.setContentId(owner.contentId);
                    itemModel.setAccountId(owner.accountId);
                    itemModel.setSavedGroupId(savedGroupId);
                    itemModel.setClientId(owner.clientId);
                    itemModel.setDeviceKey(owner.deviceKey);
                    itemModel.setViewCount(nextViewCount);
                    itemModel.setWatchedTime(nextWatchedTime);
                    itemModel.setDateTime(formattedDatetime);
                    owner.repository.updateItemMeta(itemModel);
                }
                // The stored progress defaults to 0 when the preference is absent.
                long savedProgress = owner.prefs.getLong(com.hj.classes.Models.MediaInfo.decode(""), 0);
                MediaRecord progressItem = new MediaRecord();
                progressItem.setServerId(0L);
                progressItem.setProgress(savedProgress);
                progressItem.setContentId(owner.contentId);
                progressItem.setAccountId(owner.sessionCount);
                progressItem.setTimestamp(owner.timestamp);
                progressItem.setCreatedDate(owner.currentDateText);
                progressItem.setStartDate(owner.currentDateText);
                progressItem.setWatchedTime(50.0);
                progressItem.setSyncStatus(0L);
                progressItem.setUpdatedDate(owner.currentDateText);
                progressItem.setPausedTime(0L);
                progressItem.setEndDate(owner.currentDateText);
                progressItem.setClientId(owner.clientId);
                progressItem.setLastDate(owner.currentDateText);
                progressItem.setModifiedBy(owner.clientId);
                progressItem.setViewCount(1L);
                progressItem.setGroupId(owner.groupId);
                progressItem.setSessionKey(owner.sessionKey);
                progressItem.setDeviceKey(owner.deviceKey);
                progressItem.setSavedGroupId(savedGroupId);
                // A new media record is inserted on every qualifying run rather than updated, and
                // its returned row id is stored with commit, which writes synchronously before the
                // timers start.
                long result_id = databaseHelper.insertMediaRecord(progressItem);
                owner.prefsEditor.putLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), result_id);
                owner.prefsEditor.commit();
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // For contentType 2, API levels below 23 start the five timers without speed
                // setup, while 23 and above only refresh speed options and start no timers here.
                // Every other type starts all five timers and then sets up speed options.
                if (owner.contentType == 2) {
                    if (Build.VERSION.SDK_INT < 23) {

                        owner.startRefreshTimer();
                        owner.startTickTimer();
                        owner.startClockTimer();
                        owner.startSyncTimer();
                        owner.startProgressTimer();
                    } else {
                        owner.refreshSpeedOptions();
                    }
                } else {
                    owner.startRefreshTimer();
                    owner.startTickTimer();
                    owner.startClockTimer();
                    owner.startSyncTimer();
                    owner.startProgressTimer();
                    owner.setupSpeedOptions();
                }
            }
        } catch (Exception ex) {
            // Rows written before the failure stay in place, and the timers may be left unstarted.
            ex.printStackTrace();
        }
    }
}
