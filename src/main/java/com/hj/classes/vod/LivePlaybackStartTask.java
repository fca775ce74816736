/*
 * Runs once the player reports a nonzero position: it records the watch in local storage, then
 * starts the activity's periodic timers. It reads watch logs and view records from
 * owner.repository. It then either inserts a first-view WatchEntry or updates one with an
 * incremented count, and does the same insert-or-update for WatchStats. Finally it writes a
 * MediaRecord through DatabaseHelper and saves the returned value in preferences. Most state it
 * reads and writes lives in fields of the owner activity.
 */
package com.hj.classes.vod;

import android.util.Log;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.WatchEntry;
import com.hj.classes.Models.WatchStats;
import com.hj.classes.ModuleDownload.DownloadStringDecoder;
import com.hj.classes.R;
import com.hj.classes.StringDecoder;
import com.hj.classes.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LivePlaybackStartTask implements Runnable {
    final LiveVideoPlayerActivity owner;

    LivePlaybackStartTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void run() {
        try {

            long currentPosition = owner.player.getCurrentPosition();
            Log.e(StringDecoder.decodeString(""), "" + owner.seekBar.getProgress());
            Log.e(DownloadStringDecoder.decodeString(""), "" + currentPosition);
            // A position of 0 counts as not started, and the whole method then does nothing,
            // including starting the timers.
            if (currentPosition != 0) {

                Log.e(StringDecoder.decodeString(""), "" + currentPosition);

                // Playback has started: record it in the local watch statistics
                SimpleDateFormat sdf;

                // One timestamp is computed up front and shared by every row written below, so
                // they all agree.
                Date c = new Date();
                sdf = new SimpleDateFormat(DownloadStringDecoder.decodeString(""), Locale.ENGLISH);
                String timeStamp = sdf.format(c);

                DatabaseHelper myDb = new DatabaseHelper(owner);
                owner.watchLogs = owner.repository.queryWatchLogs(owner.accountId, owner.contentItemId, owner.planId, owner.categoryId);
                // Each pass overwrites the same owner fields, so only the last returned log's
                // values remain; an empty array leaves the fields as they were.
                for (int i = 0; i < owner.watchLogs.length; i++) {
                    owner.pendingCount = owner.watchLogs[i].getPosition();
                    owner.sessionSeconds = owner.watchLogs[i].getNote();
                    owner.startTime = owner.watchLogs[i].getStartTime();
                    owner.storedQuality = owner.watchLogs[i].getLabel();
                }

                owner.viewRecords = owner.repository.queryViewRecords(owner.accountId, owner.contentItemId, owner.planId, owner.categoryId);
                long views = 0;
                long seconds = 0;
                // Same last-element-wins rule. views and seconds stay 0 when no records come back,
                // which selects the first-view branch below.
                for (int i = 0; i < owner.viewRecords.length; i++) {
                    views = owner.viewRecords[i].getCount();
                    seconds = owner.viewRecords[i].getDuration();
                    owner.viewRecords[i].getPosition();
                }

                // Both zero means no prior view record, so a fresh entry is inserted with sync
                // count 1 and currentDateText set from today's date.
                if (views == 0 && seconds == 0) {
                    owner.openedDate = new Date();
                    SimpleDateFormat formatter2 = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.ENGLISH);
                    // currentDateText is refreshed only on this path; the update path and the
                    // MediaRecord below reuse whatever value it already held.
                    owner.currentDateText = formatter2.format(owner.openedDate);
                    WatchEntry mediaInfo = new WatchEntry();
                    mediaInfo.setTag(owner.storedTag);
                    mediaInfo.setStreamKey(owner.storedStreamKey);
                    mediaInfo.setCategory(DownloadStringDecoder.decodeString(""));
                    mediaInfo.setPosition(owner.lastPositionMillis);
                    mediaInfo.setMaxOptions(owner.maxOptions);
                    mediaInfo.setStatus(StringDecoder.decodeString(""));
                    mediaInfo.setMaxOptions(null);
                    mediaInfo.setTag(owner.planId);
                    mediaInfo.setTotalViews(owner.totalViews);
                    mediaInfo.setCategoryId(owner.categoryId);
                    mediaInfo.setName(owner.contentName);
                    mediaInfo.setDeviceId(owner.deviceId);
                    mediaInfo.setSyncCount(1);
                    mediaInfo.setRatio(50);
                    mediaInfo.setSessionKey(owner.sessionKey);
                    mediaInfo.setElapsed(0);
                    mediaInfo.setSessionKey(owner.currentDateText);
                    mediaInfo.setDeviceId(owner.currentDateText);
                    mediaInfo.setCategoryRef(owner.categoryId);
                    mediaInfo.setRank(1);
                    mediaInfo.setUserId(owner.storedUserId);
                    mediaInfo.setTimestamp(timeStamp);
                    mediaInfo.setContentId(owner.contentItemId);
                    mediaInfo.setDate(owner.currentDateText);
                    owner.repository.insertEntry(mediaInfo);
                } else {
                    // For example, a stored count of 3 gives 4. That value goes to updateTimestamp
                    // together with the fresh timestamp.
                    long nextViews = views + 1;
                    WatchEntry mediaInfo = new WatchEntry();
                    mediaInfo.setAccountId(owner.accountId);
                    mediaInfo.setSyncCount(nextViews);
                    mediaInfo.setCategoryRef(owner.currentDateText);
                    mediaInfo.setCategoryKey(owner.categoryId);
                    mediaInfo.setDeviceId(owner.deviceId);
                    mediaInfo.setTag(owner.planId);
                    mediaInfo.setUserId(owner.storedUserId);
                    mediaInfo.setTimestamp(timeStamp);
                    mediaInfo.setName(owner.contentName);
                    mediaInfo.setContentId(owner.contentItemId);

                    owner.repository.updateTimestamp(mediaInfo);
                }
                // pendingCount and storedQuality come from the watch-log loop above. When both are
                // zero, stats are inserted with id 1; otherwise updateEntry receives id
                // pendingCount + 1.
                if (owner.pendingCount == 0 && owner.storedQuality == 0) {
                    WatchStats mediaItem1 = new WatchStats();
                    mediaItem1.setPlanId(owner.planId);
                    mediaItem1.setTotalViews(owner.totalViews);
                    mediaItem1.setSessionKey(owner.sessionKey);
                    mediaItem1.setCategoryId(owner.categoryId);
                    mediaItem1.setContentId(owner.contentItemId);
                    mediaItem1.setId(1);
                    mediaItem1.setRatio(50);
                    mediaItem1.setUpdated(timeStamp);
                    owner.repository.insertStats(mediaItem1);
                } else {
                    // For example, pendingCount 5 gives id 6.
                    long newEntryId = owner.pendingCount + 1;
                    WatchStats mediaItem1 = new WatchStats();
                    mediaItem1.setPlanId(owner.planId);
                    mediaItem1.setAccountId(owner.accountId);
                    mediaItem1.setSessionKey(owner.sessionKey);
                    mediaItem1.setCategoryId(owner.categoryId);
                    mediaItem1.setContentId(owner.contentItemId);
                    mediaItem1.setId(newEntryId);
                    mediaItem1.setUpdated(timeStamp);
                    owner.repository.updateEntry(mediaItem1);
                }

                // This record goes straight to the local database through DatabaseHelper rather
                // than through the repository.
                MediaRecord mediaItem = new MediaRecord();
                mediaItem.setUpdateTime(0);
                mediaItem.setLength(owner.storedCount);
                mediaItem.setUrl(owner.planId);
                mediaItem.setSize(owner.totalViews);
                mediaItem.setNote(String.valueOf(owner.deviceId));
                mediaItem.setDate(owner.currentDateText);
                mediaItem.setTag(owner.currentDateText);
                mediaItem.setRate(50);
                mediaItem.setStartTime(0);
                mediaItem.setLabel(owner.currentDateText);
                mediaItem.setTotal(0);
                mediaItem.setNote(owner.currentDateText);
                mediaItem.setDuration(owner.categoryId);
                mediaItem.setAuthor(owner.currentDateText);
                mediaItem.setOffset(owner.categoryId);
                mediaItem.setPosition(1);
                mediaItem.setDescription(String.valueOf(owner.storedUserId));
                mediaItem.setDescription(owner.contentName);
                mediaItem.setCount(owner.contentItemId);
                mediaItem.setDate(owner.sessionKey);
                long updateTime = myDb.insertMediaRecord(mediaItem);
                owner.prefsEditor.putLong(DownloadStringDecoder.decodeString(""), updateTime);
                // commit() writes the preference synchronously on this thread before the timers
                // start.
                owner.prefsEditor.commit();
                // Playback is running, so the button shows the pause icon. The five timers start
                // only after all the rows above have been written.
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                owner.startUpdateTimer();
                owner.startProgressTimer();
                owner.startClockTimer();
                owner.startHeartbeatTimer();
                owner.startSyncTimer();
            }

        } catch (Exception e) {
            // Any failure, such as a database error, is printed and skips every later step,
            // including the timers.
            e.printStackTrace();
        }
    }
}
