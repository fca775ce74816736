/*
 * Runs once per tick for a UiTimerTask2 and checks two playback limits stored on the shared
 * activity, remainingSeconds and remainingWatchTime, against the elapsed counter pendingTime. Each
 * limit is checked only while it is positive. When pendingTime has reached it, the same shutdown
 * runs: the player and all five timers stop, a MetricsRecord with an ItemMeta and a MediaRecord
 * are written through the repository, the preference and session fields are cleared, the local
 * file is deleted and the info dialog is shown. The first shutdown zeroes both limits, so the
 * second block cannot also fire in the same tick. After both checks, pendingTime advances by
 * playbackSpeed when playbackCode is 2 and by one otherwise.
 */
package com.hj.classes.vod;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.Slot;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;
import com.hj.classes.storage.StreamState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Once the counter reaches one of the limits, playback stops, the records are saved and the state is reset.
class AutoSplitRunnable implements Runnable{
    /**
     * Owning timer task; every value read or written below lives on task.activity, so this
     * runnable holds no state of its own.
     */
    final UiTimerTask2 task;

    @Override
    public void run() {
        String tag1 = Slot.key("");
        // Logs the counter on every tick, before either limit is tested.
        Log.e(tag1, task.activity.pendingTime+"");


        // Zero means no limit is set, and the nested check also skips negative values, so only a
        // positive limit can end playback.
        if(task.activity.remainingSeconds != 0)
        {
            if(task.activity.remainingSeconds > 0)
            {
                // The test uses the counter as it stood before this tick's increment. For example,
                // with remainingSeconds 600 and the counter going up by 1, this fires on the first
                // run that reads pendingTime as 600 or more.
                if(task.activity.pendingTime >= task.activity.remainingSeconds)
                {

                    task.activity.myTextView.setText("");
                    task.activity.lastMessage = null;
                    // Stops and releases the player, drops the track selector, resets the buffer
                    // count and play icon, and clears the stream held in StreamState.
                    task.activity.player.stop();
                    task.activity.player.release();
                    task.activity.trackSelector = null;
                    task.activity.player.seekTo(0);
                    task.activity.bufferCount = 0;
                    task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    StreamState.setStream((CBFSStorageStream) null);
                    // Each timer is cancelled, purged and nulled; the null checks let this
                    // sequence run even when a timer was never started or was already torn down.
                    if (task.activity.progressTimer != null) {
                        task.activity.progressTimer.cancel();
                        task.activity.progressTimer.purge();
                        task.activity.progressTimer = null;
                    }
                    if(task.activity.clockTimer != null){
                        task.activity.clockTimer.cancel();
                        task.activity.clockTimer.purge();
                        task.activity.clockTimer = null;
                    }
                    if(task.activity.secondTimer != null){
                        task.activity.secondTimer.cancel();
                        task.activity.secondTimer.purge();
                        task.activity.secondTimer = null;
                    }
                    if(task.activity.heartbeatTimer != null){
                        task.activity.heartbeatTimer.cancel();
                        task.activity.heartbeatTimer.purge();
                        task.activity.heartbeatTimer = null;
                    }
                    if(task.activity.syncTimer != null){
                        task.activity.syncTimer.cancel();
                        task.activity.syncTimer.purge();
                        task.activity.syncTimer = null;
                    }

                    // Both flags are set before the records are written and stay set after the
                    // session fields are reset below.
                    task.activity.isStopped = true;
                    task.activity.isFinished = true;
                    Date date = new Date();
                    // One timestamp, formatted with an English locale, is used as the date on the
                    // MetricsRecord, the ItemMeta and the MediaRecord tag.
                    SimpleDateFormat df = new SimpleDateFormat(DisplayNameStrings.pattern(""), Locale.ENGLISH);
                    String dateText = df.format(date);

                    // The loop leaves totalWatched at the position of the last record returned; an
                    // empty array leaves the value from earlier in the session unchanged.
                    task.activity.playRecords = task.activity.repository.getPlayRecords(task.activity.accountId, task.activity.contentName, task.activity.videoId, task.activity.contentItemId, task.activity.categoryId);
                    for(int i = 0; i < task.activity.playRecords.length; i++){
                        task.activity.totalWatched = task.activity.playRecords[i].getPosition();
                    }

                    // Stored position plus the unsaved amount, e.g. 120 + 30 = 150 written as the
                    // total watched.
                    double offset = task.activity.totalWatched+task.activity.pendingWatched;
                    MetricsRecord item = new MetricsRecord();
                    item.setAccountId(task.activity.accountId);
                    item.setTotalWatched(offset);
                    item.setDateText(task.activity.currentDateText);
                    item.setCategoryId(task.activity.categoryId);
                    item.setDeviceId(task.activity.deviceId);
                    item.setVideoId(task.activity.videoId);
                    item.setStoredUserId(task.activity.storedUserId);
                    item.setCategory(String.valueOf(task.activity.categoryId));
                    item.setContentName(task.activity.contentName);
                    item.setPlaybackCode(task.activity.playbackCode);
                    item.setSpeed(task.activity.playbackSpeed);
                    item.setDate(dateText);
                    item.setContentItemId(task.activity.contentItemId);

                    // Starts from the repository's stored play position for this video, category,
                    // account and item and adds the same pendingWatched, e.g. 200 + 30 = 230.
                    double ratio = task.activity.repository.getPlayPosition(task.activity.videoId, task.activity.categoryId, task.activity.accountId, task.activity.contentItemId);
                    ratio += task.activity.pendingWatched;

                    ItemMeta da = new ItemMeta();
                    da.setVideoId(task.activity.videoId);
                    da.setAccountId(task.activity.accountId);
                    da.setCategoryId(task.activity.categoryId);
                    da.setContentItemId(task.activity.contentItemId);
                    da.setRatio(ratio);
                    da.setDate(dateText);

                    // Both records are saved in one call, and this must happen before the reset
                    // below, because they read accountId, deviceId and storedUserId, which are
                    // zeroed afterwards.
                    task.activity.repository.savePlayRecord(item, da);

                    // Defaults to 0 when the key is absent. The same long is the query argument
                    // and, cast to int, the record index; the cast keeps only the low 32 bits.
                    long timeLong = task.activity.prefs.getLong(Slot.key(""), 0);
                    int maxIndex = (int)timeLong;
                    task.activity.watchRecords = task.activity.repository.getWatchRecords(task.activity.storedUserId, timeLong, task.activity.categoryId, task.activity.videoId, task.activity.contentItemId, task.activity.contentName);
                    // As with playRecords, the last record's duration wins, and an empty result
                    // keeps the earlier sessionTotalSeconds.
                    for(int i = 0; i < task.activity.watchRecords.length; i++){
                        task.activity.sessionTotalSeconds = task.activity.watchRecords[i].getDuration();
                    }
                    // Saved duration plus unsaved seconds, e.g. 900 + 60 = 960.
                    double EndPosition =  task.activity.sessionTotalSeconds + task.activity.pendingSeconds;

                    // The setters receive session identifiers whose names don't match the setter
                    // names, e.g. setDuration gets categoryId and setSize gets accountId; keep the
                    // same mapping in both blocks when editing.
                    MediaRecord videoMemo = new MediaRecord();
                    videoMemo.setTotalSeconds(EndPosition);
                    videoMemo.setTag(dateText);
                    videoMemo.setAuthor(task.activity.currentDateText);
                    videoMemo.setTitle(String.valueOf(task.activity.categoryId));
                    videoMemo.setIndex(maxIndex);
                    videoMemo.setUrl(task.activity.videoId);
                    videoMemo.setDuration(task.activity.categoryId);
                    videoMemo.setSize(task.activity.accountId);
                    videoMemo.setFlags(task.activity.deviceId);
                    videoMemo.setStoredUserId(task.activity.storedUserId);
                    videoMemo.setDescription(task.activity.contentName);
                    videoMemo.setCount(task.activity.contentItemId);

                    task.activity.repository.saveWatchRecord(videoMemo);

                    // commit() writes synchronously, so the removal is persisted before the dialog
                    // appears.
                    task.activity.prefsEditor.remove(DisplayNameStrings.pattern(""));
                    task.activity.prefsEditor.commit();
                    // Zeroing both limits here is what keeps the second block and later ticks from
                    // starting another shutdown until new limits are set.
                    task.activity.pendingSeconds = 0.0;
                    task.activity.pendingWatched = 0.0;
                    task.activity.pendingTime = 0.0;
                    task.activity.accountId = 0L;
                    task.activity.deviceId = 0L;
                    task.activity.pendingToken = null;
                    task.activity.storedUserId = 0L;
                    task.activity.remainingWatchTime = 0.0;
                    task.activity.remainingSeconds = 0.0;
                    task.activity.displayTitle = "";
                    // The cached video is deleted only when a path is set and the file exists.
                    if(task.activity.localFilePath != null)
                    {
                        File fileCacheVideo = new File(task.activity.localFilePath);
                        if(fileCacheVideo.exists()){
                            fileCacheVideo.delete();
                        }
                    }

                    // The dialog is shown last, after all state has been saved and reset.
                    task.activity.showInfoDialog(task.activity.resources.getString(R.string.AntVP_Activity_Info_Btn));
                }
            }
        }

        // The same shutdown as above, driven by remainingWatchTime. This block also logs the
        // limit, and its MediaRecord tag gets currentDateText instead of the fresh timestamp.
        if(task.activity.remainingWatchTime != 0)
        {
            if(task.activity.remainingWatchTime > 0)
            {
                String tag2 = Slot.key("");
                Log.e(tag2, task.activity.remainingWatchTime+"");

                // Same pre-increment comparison; e.g. a limit of 300 at speed 2 with playbackCode
                // 2 is reached after 150 increments from zero.
                if(task.activity.pendingTime >= task.activity.remainingWatchTime)
                {

                    task.activity.myTextView.setText("");
                    task.activity.lastMessage = null;
                    task.activity.player.stop();
                    task.activity.player.release();
                    task.activity.trackSelector = null;
                    task.activity.player.seekTo(0);
                    task.activity.bufferCount = 0;
                    task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    StreamState.setStream((CBFSStorageStream) null);
                    if (task.activity.progressTimer != null) {
                        task.activity.progressTimer.cancel();
                        task.activity.progressTimer.purge();
                        task.activity.progressTimer = null;
                    }
                    if(task.activity.clockTimer != null){
                        task.activity.clockTimer.cancel();
                        task.activity.clockTimer.purge();
                        task.activity.clockTimer = null;
                    }
                    if(task.activity.secondTimer != null){
                        task.activity.secondTimer.cancel();
                        task.activity.secondTimer.purge();
                        task.activity.secondTimer = null;
                    }
                    if(task.activity.heartbeatTimer != null){
                        task.activity.heartbeatTimer.cancel();
                        task.activity.heartbeatTimer.purge();
                        task.activity.heartbeatTimer = null;
                    }
                    if(task.activity.syncTimer != null){
                        task.activity.syncTimer.cancel();
                        task.activity.syncTimer.purge();
                        task.activity.syncTimer = null;
                    }

                    task.activity.isStopped = true;
                    task.activity.isFinished = true;
                    Date date = new Date();
                    SimpleDateFormat df = new SimpleDateFormat(DisplayNameStrings.pattern(""), Locale.ENGLISH);
                    String dateText = df.format(date);

                    // Same last-record rule: an empty array keeps the previous totalWatched.
                    task.activity.playRecords = task.activity.repository.getPlayRecords(task.activity.accountId, task.activity.contentName, task.activity.videoId, task.activity.contentItemId, task.activity.categoryId);
                    for(int i = 0; i < task.activity.playRecords.length; i++){
                        task.activity.totalWatched = task.activity.playRecords[i].getPosition();
                    }

                    double offset = task.activity.totalWatched+task.activity.pendingWatched;
                    MetricsRecord item = new MetricsRecord();
                    item.setAccountId(task.activity.accountId);
                    item.setTotalWatched(offset);
                    item.setDateText(task.activity.currentDateText);
                    item.setCategoryId(task.activity.categoryId);
                    item.setDeviceId(task.activity.deviceId);
                    item.setVideoId(task.activity.videoId);
                    item.setStoredUserId(task.activity.storedUserId);
                    item.setCategory(String.valueOf(task.activity.categoryId));
                    item.setContentName(task.activity.contentName);
                    item.setPlaybackCode(task.activity.playbackCode);
                    item.setSpeed(task.activity.playbackSpeed);
                    item.setDate(dateText);
                    item.setContentItemId(task.activity.contentItemId);

                    double ratio = task.activity.repository.getPlayPosition(task.activity.videoId, task.activity.categoryId, task.activity.accountId, task.activity.contentItemId);
                    ratio += task.activity.pendingWatched;

                    ItemMeta da = new ItemMeta();
                    da.setVideoId(task.activity.videoId);
                    da.setAccountId(task.activity.accountId);
                    da.setCategoryId(task.activity.categoryId);
                    da.setContentItemId(task.activity.contentItemId);
                    da.setRatio(ratio);
                    da.setDate(dateText);

                    // Must run before the identifiers are zeroed a few lines below.
                    task.activity.repository.savePlayRecord(item, da);

                    // Same default of 0 and int cast as in the first block.
                    long timeLong = task.activity.prefs.getLong(Slot.key(""), 0);
                    int maxIndex = (int)timeLong;
                    task.activity.watchRecords = task.activity.repository.getWatchRecords(task.activity.storedUserId, timeLong, task.activity.categoryId, task.activity.videoId, task.activity.contentItemId, task.activity.contentName);
                    for(int i = 0; i < task.activity.watchRecords.length; i++){
                        task.activity.sessionTotalSeconds = task.activity.watchRecords[i].getDuration();
                    }
                    double EndPosition =  task.activity.sessionTotalSeconds + task.activity.pendingSeconds;

                    MediaRecord videoMemo = new MediaRecord();
                    videoMemo.setTotalSeconds(EndPosition);
                    videoMemo.setTag(task.activity.currentDateText);
                    videoMemo.setAuthor(task.activity.currentDateText);
                    videoMemo.setTitle(String.valueOf(task.activity.categoryId));
                    videoMemo.setIndex(maxIndex);
                    videoMemo.setUrl(task.activity.videoId);
                    videoMemo.setStoredUserId(task.activity.storedUserId);
                    videoMemo.setDuration(task.activity.categoryId);
                    videoMemo.setSize(task.activity.accountId);
                    videoMemo.setFlags(task.activity.deviceId);
                    videoMemo.setDescription(task.activity.contentName);
                    videoMemo.setCount(task.activity.contentItemId);

                    task.activity.repository.saveWatchRecord(videoMemo);

                    // Clearing and committing comes after both saves; the counters and both limits
                    // are then zeroed, so only new limits can trigger another stop.
                    task.activity.prefsEditor.remove(DisplayNameStrings.pattern(""));
                    task.activity.prefsEditor.commit();
                    task.activity.pendingSeconds = 0;
                    task.activity.pendingWatched = 0;
                    task.activity.pendingTime = 0;
                    task.activity.accountId = 0;
                    task.activity.deviceId = 0;
                    task.activity.pendingToken = null;
                    task.activity.storedUserId = 0;
                    task.activity.remainingWatchTime = 0;
                    task.activity.remainingSeconds = 0;
                    task.activity.displayTitle = "";

                    if(task.activity.localFilePath != null)
                    {
                        File fileCacheVideo = new File(task.activity.localFilePath);
                        if(fileCacheVideo.exists()){
                            fileCacheVideo.delete();
                        }
                    }

                    task.activity.showInfoDialog(task.activity.resources.getString(R.string.AntVP_Activity_Info_Btn));
                }
            }
        }

        // The counter moves after the checks. With playbackCode 2 it adds playbackSpeed, e.g. 1.5
        // per tick at 1.5×, so a limit is reached in fewer ticks; any other code adds 1.
        if(task.activity.playbackCode == 2){
            task.activity.pendingTime = task.activity.pendingTime +  task.activity.playbackSpeed;
        }else{
            task.activity.pendingTime += 1;
        }
    }

    AutoSplitRunnable(UiTimerTask2 task) {
        this.task = task;
    }
}
