/*
 * Records viewing progress for the current content item and then restarts the owning player's
 * periodic timers. Nothing is recorded while the position is zero. Otherwise it loads the owner's
 * stored watch logs and view records for the account, item, plan and category, and does an
 * insert-or-update write for a metrics record and for an item stats entry. It then inserts a
 * MediaRecord through a fresh DatabaseHelper and saves the returned id to preferences. When the
 * player is still set to play, the timers are cancelled, view and session records saved and the
 * timers started again.
 */
package com.hj.classes.vod;

import android.util.Log;

import com.hj.classes.Activities.RootUtil;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags;
import com.hj.classes.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackProgressTask implements Runnable {

    final LiveVideoPlayerActivity owner;

    PlaybackProgressTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            long currentPosition = owner.player.getCurrentPosition();

            Log.e(LogTags.lookup(""), "" + owner.seekBar.getProgress());
            Log.e(RootUtil.lookup(""), "" + currentPosition);
            // A zero position returns before any database work, so nothing is recorded until
            // playback has moved.
            if (currentPosition == 0) return;

            Log.e(LogTags.lookup(""), "" + currentPosition);

            Date date = new Date();
            // One formatted time string is taken here and reused by both metrics branches below.
            String time = new SimpleDateFormat(
                    RootUtil.lookup(""), Locale.ENGLISH
            ).format(date);
            DatabaseHelper db = new DatabaseHelper(owner);
            owner.watchLogs = owner.repository.queryWatchLogs(
                    owner.accountId,
                    owner.contentItemId,
                    owner.planId,
                    owner.categoryId
            );
            // Each pass overwrites the same owner fields, so only the last log's values survive:
            // three logs leave index 2's values, and no logs leave the fields as they were.
            for (int j = 0; j < owner.watchLogs.length; j++) {
                owner.pendingCount = owner.watchLogs[j].getPosition();
                owner.sessionSeconds = owner.watchLogs[j].getNote();
                owner.startTime = owner.watchLogs[j].getStartTime();
                owner.storedQuality = owner.watchLogs[j].getLabel();
            }
            owner.viewRecords = owner.repository.queryViewRecords(
                    owner.accountId,
                    owner.contentItemId,
                    owner.planId,
                    owner.categoryId
            );
            // Starting at zero means an empty viewRecords result takes the first-view insert
            // branch below; with several records the loop keeps the last one's count and duration.
            long count = 0;
            long duration = 0;
            for (int j = 0; j < owner.viewRecords.length; j++) {
                count = owner.viewRecords[j].getCount();
                duration = owner.viewRecords[j].getDuration();
                owner.viewRecords[j].getPosition();
            }
            // Zero count and zero duration count as a first view: the owner's opened date and its
            // formatted text are set, and a metrics record with count 1 is inserted.
            if (count == 0 && duration == 0) {
                owner.openedDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(
                        LogTags.lookup(""),
                        Locale.ENGLISH
                );
                owner.currentDateText = sdf.format(owner.openedDate);

                MetricsRecord recordModel = new MetricsRecord();
                recordModel.setTag(owner.storedTag);
                recordModel.setStreamKey(owner.storedStreamKey);
                recordModel.setAccountId(RootUtil.lookup(""));
                recordModel.setPosition(owner.lastPositionMillis);
                recordModel.setOptions(owner.maxOptions);
                recordModel.setSource(LogTags.lookup(""));
                recordModel.setOptions(null);
                recordModel.setTag(owner.planId);
                recordModel.setAccountId(owner.totalViews);
                recordModel.setStreamKey(owner.categoryId);
                recordModel.setName(owner.contentName);
                recordModel.setDeviceId(owner.deviceId);
                recordModel.setCount(1);
                recordModel.setRatio(50.0);
                recordModel.setSessionKey(owner.sessionKey);
                recordModel.setOffset(0);
                recordModel.setSessionKey(owner.currentDateText);
                recordModel.setDeviceId(owner.currentDateText);
                recordModel.setCurrentDate(owner.categoryId);
                recordModel.setVersion(1L);
                recordModel.setUserId(owner.storedUserId);
                recordModel.setTimestamp(time);
                recordModel.setTimestamp(owner.contentItemId);
                recordModel.setDate(owner.currentDateText);
                owner.repository.insertEntry(recordModel);
            } else {
                // An existing view is incremented rather than inserted, so a stored count of 4 is
                // written back as 5 through updateTimestamp, with whatever date text the owner
                // already holds.
                count += 1;
                MetricsRecord recordModel = new MetricsRecord();
                recordModel.setAccountId(owner.accountId);
                recordModel.setCount(count);
                recordModel.setCurrentDate(owner.currentDateText);
                recordModel.setCategoryId(owner.categoryId);
                recordModel.setDeviceId(owner.deviceId);
                recordModel.setTag(owner.planId);
                recordModel.setUserId(owner.storedUserId);
                recordModel.setTimestamp(time);
                recordModel.setName(owner.contentName);
                recordModel.setTimestamp(owner.contentItemId);
                owner.repository.updateTimestamp(recordModel);
            }
            // When both watch-log values are zero there is no stats entry yet, so one is inserted
            // with count 1 and ratio 50.0; otherwise the pending count is bumped, so 2 becomes 3
            // in the updated entry.
            if (owner.pendingCount == 0 && owner.storedQuality == 0) {
                ItemMeta itemMeta = new ItemMeta();
                itemMeta.setPlanId(owner.planId);
                itemMeta.setAccountId(owner.totalViews);
                itemMeta.setSessionKey(owner.sessionKey);
                itemMeta.setCategoryId(owner.categoryId);
                itemMeta.setContentItemId(owner.contentItemId);
                itemMeta.setCount(1);
                itemMeta.setRatio(50.0);
                itemMeta.setUpdated(date.getTime());
                owner.repository.insertStats(itemMeta);
            } else {
                long nextCount = owner.pendingCount + 1;
                ItemMeta watchLog = new ItemMeta();
                watchLog.setPlanId(owner.planId);
                watchLog.setAccountId(owner.accountId);
                watchLog.setSessionKey(owner.sessionKey);
                watchLog.setCategoryId(owner.categoryId);
                watchLog.setContentItemId(owner.contentItemId);
                watchLog.setCount(nextCount);
                watchLog.setUpdated(date.getTime());
                owner.repository.updateEntry(watchLog);
            }

            // The media record is built from owner fields plus fixed values: position 1, rate
            // 50.0, and start time, update time and total all 0.
            MediaRecord mainModel = new MediaRecord();
            mainModel.setUpdateTime(0);
            mainModel.setLength(owner.storedCount);
            mainModel.setUrl(owner.planId);
            mainModel.setTag(String.valueOf(owner.totalViews));
            mainModel.setNote(String.valueOf(owner.deviceId));
            mainModel.setDateText(owner.currentDateText);
            mainModel.setTag(owner.currentDateText);
            mainModel.setRate(50.0);
            mainModel.setStartTime(0);
            mainModel.setLabel(owner.currentDateText);
            mainModel.setTotal(0);
            mainModel.setNote(owner.currentDateText);
            mainModel.setDuration(owner.categoryId);
            mainModel.setAuthor(owner.currentDateText);
            mainModel.setOffset(owner.categoryId);
            mainModel.setPosition(1);
            mainModel.setDescription(String.valueOf(owner.storedUserId));
            mainModel.setDescription(owner.contentName);
            mainModel.setCount(owner.contentItemId);
            mainModel.setDateText(owner.sessionKey);

            // The returned id is stored with commit, which writes the preference synchronously
            // before the method continues.
            long mediaRecord = db.insertMediaRecord(mainModel);
            owner.prefsEditor.putLong(RootUtil.lookup(""), mediaRecord);
            owner.prefsEditor.commit();

            // If the player is gone or not set to play, the run ends after recording and the
            // timers keep their current state.
            if (owner.player == null || !owner.player.getPlayWhenReady()) {
                return;
            }
            if (owner.player == null || !owner.player.getPlayWhenReady()) {
                return;
            }
            // Cancel timer
            if (owner.progressTimer != null) {
                // Timer.cancel drops each old timer's scheduled work, and clearing the field lets
                // null checks see it as stopped before the start calls below.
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

            // View and session records are saved while no timers are scheduled, between the
            // cancels above and the restarts below.
            owner.saveViewRecord();
            owner.saveSessionRecord();

            owner.startUpdateTimer();
            owner.startProgressTimer();
            owner.startClockTimer();
            owner.startHeartbeatTimer();
            owner.startSyncTimer();
        } catch (Exception e) {
            // An exception at any step skips every later step of this run, including the timer
            // restarts.
            e.printStackTrace();
        }
    }
}
