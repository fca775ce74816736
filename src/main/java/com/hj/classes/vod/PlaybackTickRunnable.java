/*
 * Per-tick watch-limit check for the live player, run on the UI thread by PlaybackTimerTask. Each
 * run compares the accumulated watchDelta against remainingSeconds when that is positive, and
 * otherwise against remainingTime when that is positive. Reaching a limit does the following in
 * order: stops and releases the player, cancels the activity's timers, and stores the watched time
 * through the repository as a play record, a running total and a view record. It then resets the
 * session fields and finishes the activity. Every run ends by advancing watchDelta, and all state
 * lives in the shared activity fields.
 */
package com.hj.classes.vod;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.MediaData;
import com.hj.classes.Models.ModelStrings;
import com.hj.classes.Models.PlayData;
import com.hj.classes.Models.WatchTimeData;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackTickRunnable implements Runnable {
    /**
     * Owning task; every value is read and written through its activity reference, so this
     * runnable keeps no state of its own.
     */
    final PlaybackTimerTask timerTask;

    /**
     * Touches views and the player, so it must run on the UI thread, which PlaybackTimerTask
     * arranges through runOnUiThread.
     */
    @Override
    public void run() {
        // Logs watchDelta at error level on every tick, before the limit check.
        Log.e(UiStrings.lookup(""), timerTask.activity.watchDelta + "");

        // remainingSeconds takes priority. The remainingTime limit is consulted only when
        // remainingSeconds is zero or negative, so a positive but unreached remainingSeconds means
        // nothing is stored this tick.
        if (timerTask.activity.remainingSeconds != 0 && timerTask.activity.remainingSeconds > 0) {
            // Compares the value from before this tick's increment. For example, with
            // remainingSeconds 60 and one-second steps, the stop fires on the sixty-first tick,
            // when watchDelta already reads 60.
            if (timerTask.activity.watchDelta >= timerTask.activity.remainingSeconds) {
                // Watch limit reached: stop playback, store the watched time and close the player
                timerTask.activity.messageText.setText("");
                timerTask.activity.pendingToken = null;
                timerTask.activity.player.stop();
                timerTask.activity.player.release();
                timerTask.activity.player.seekTo(0);
                timerTask.activity.retryCount = 0;

                // Returns the play button to its idle look now that playback has stopped.
                timerTask.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                timerTask.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                StreamState.setStream((CBFSStorageStream) null);

                // Each timer is cancelled, purged and nulled. The null check skips timers that
                // were never started or were already cleared, and nulling keeps a second pass from
                // cancelling them again.
                if (timerTask.activity.refreshTimer != null) {
                    timerTask.activity.refreshTimer.cancel();
                    timerTask.activity.refreshTimer.purge();
                    timerTask.activity.refreshTimer = null;
                }

                if (timerTask.activity.hideTimer != null) {
                    timerTask.activity.hideTimer.cancel();
                    timerTask.activity.hideTimer.purge();
                    timerTask.activity.hideTimer = null;
                }

                if (timerTask.activity.clockTimer != null) {
                    timerTask.activity.clockTimer.cancel();
                    timerTask.activity.clockTimer.purge();
                    timerTask.activity.clockTimer = null;
                }

                if (timerTask.activity.progressTimer != null) {
                    timerTask.activity.progressTimer.cancel();
                    timerTask.activity.progressTimer.purge();
                    timerTask.activity.progressTimer = null;
                }

                if (timerTask.activity.speedTimer != null) {
                    timerTask.activity.speedTimer.cancel();
                    timerTask.activity.speedTimer.purge();
                    timerTask.activity.speedTimer = null;
                }

                timerTask.activity.pausedByUser = true;
                timerTask.activity.canResume = true;

                // Locale.ENGLISH keeps the formatted date text independent of the device locale.
                Date currentDate = new Date();
                String currentDateText = new SimpleDateFormat(ModelStrings.lookup(""), Locale.ENGLISH).format(currentDate);
                // A missing preference yields 0, which then becomes the start and update time in
                // every record built below.
                long currentTime = timerTask.activity.prefs.getLong(UiStrings.lookup(""), 0);

                timerTask.activity.playLogs = timerTask.activity.repository.loadPlayLogs(timerTask.activity.accountId, timerTask.activity.sessionKey, currentTime, timerTask.activity.deviceKey, timerTask.activity.clientId);

                // Each pass overwrites accumulatedWatch, so it ends at the last log's position. An
                // empty array leaves the earlier value in place.
                for (int i = 0; i < timerTask.activity.playLogs.length; i++) {
                    timerTask.activity.accumulatedWatch = timerTask.activity.playLogs[i].getPosition();
                }

                // For example, a last logged position of 40 and a watchDelta of 30 give 70 as the
                // stored watched seconds.
                double newWatchTime = timerTask.activity.accumulatedWatch + timerTask.activity.watchDelta;

                PlayData playData = new PlayData();
                playData.setAccountId(timerTask.activity.accountId);
                playData.setWatchedSeconds(newWatchTime);
                // setDateText takes the activity's stored date text, while setDate below takes the
                // text formatted just now; the two can differ.
                playData.setDateText(timerTask.activity.currentDateText);
                playData.setClientId(timerTask.activity.clientId);
                playData.setTimestamp(timerTask.activity.timestamp);
                playData.setUpdated(currentTime);
                playData.setGroupId(timerTask.activity.groupId);
                playData.setClientRef(timerTask.activity.clientId);
                playData.setSessionKey(timerTask.activity.sessionKey);
                playData.setContentType(timerTask.activity.contentType);
                playData.setSpeed(timerTask.activity.speed);
                playData.setDate(currentDateText);
                playData.setDeviceKey(timerTask.activity.deviceKey);

                // Adds this session's watchDelta to the repository's stored total for this time,
                // client, account and device. For example, a stored 120 plus a watchDelta of 30
                // gives 150.
                double totalWatchTime = timerTask.activity.repository.getStoredTotal(currentTime, timerTask.activity.clientId, timerTask.activity.accountId, timerTask.activity.deviceKey) + timerTask.activity.watchDelta;

                WatchTimeData timeData = new WatchTimeData();
                timeData.setStartTime(currentTime);
                timeData.setAccountId(timerTask.activity.accountId);
                timeData.setClientId(timerTask.activity.clientId);
                timeData.setDeviceKey(timerTask.activity.deviceKey);
                timeData.setTotal(totalWatchTime);
                timeData.setDate(currentDateText);

                // The play record and the watch total are saved in one call, before the view
                // history is read.
                timerTask.activity.repository.saveSession(playData, timeData);

                long viewTime = timerTask.activity.prefs.getLong(ModelStrings.lookup(""), 0);
                // The long preference is narrowed with an int cast, so values outside int range
                // wrap rather than fail.
                int index = (int) viewTime;

                timerTask.activity.viewHistory = timerTask.activity.repository.loadViewHistory(timerTask.activity.groupId, viewTime, timerTask.activity.clientId, currentTime, timerTask.activity.deviceKey, timerTask.activity.sessionKey);

                // Same overwrite pattern as the play logs: pendingWatchTime ends at the last
                // entry's duration, or keeps its old value when the history is empty.
                for (int i = 0; i < timerTask.activity.viewHistory.length; i++) {
                    timerTask.activity.pendingWatchTime = timerTask.activity.viewHistory[i].getDuration();
                }

                // Uses pendingDelta, not watchDelta. For example, a last duration of 200 plus a
                // pendingDelta of 15 gives 215.
                double newViewTime = timerTask.activity.pendingWatchTime + timerTask.activity.pendingDelta;

                MediaData mediaData = new MediaData();
                mediaData.setWatchedTime(newViewTime);
                mediaData.setTag(currentDateText);
                mediaData.setAuthor(timerTask.activity.currentDateText);
                mediaData.setTitle(timerTask.activity.clientId);
                mediaData.setIndex(index);
                mediaData.setFileId(currentTime);
                mediaData.setClientId(timerTask.activity.clientId);
                mediaData.setSize(timerTask.activity.accountId);
                mediaData.setFlags(timerTask.activity.timestamp);
                mediaData.setTimestamp(timerTask.activity.groupId);
                mediaData.setDescription(timerTask.activity.sessionKey);
                mediaData.setDeviceKey(timerTask.activity.deviceKey);
                timerTask.activity.repository.saveViewRecord(mediaData);

                // commit writes synchronously, so the removal is persisted before the activity
                // finishes.
                timerTask.activity.prefsEditor.remove(UiStrings.lookup(""));
                timerTask.activity.prefsEditor.commit();

                // With both limits zeroed, any later tick fails both positive checks and only
                // advances watchDelta.
                timerTask.activity.pendingDelta = 0;
                timerTask.activity.watchDelta = 0;
                timerTask.activity.totalTime = 0;
                timerTask.activity.accountId = 0;
                timerTask.activity.timestamp = 0;
                timerTask.activity.partnerId = null;
                timerTask.activity.groupId = 0;
                timerTask.activity.remainingTime = 0;
                timerTask.activity.remainingSeconds = 0;
                timerTask.activity.streamUrl = "";

                // finish does not end this run. The increment at the bottom still executes once
                // after the reset, leaving watchDelta at one step instead of 0.
                timerTask.activity.finish();
            }
        } else {
            // Fallback limit, reached only when remainingSeconds is not positive. When it fires,
            // the stop, save order and field resets match the remainingSeconds branch.
            if (timerTask.activity.remainingTime != 0 && timerTask.activity.remainingTime > 0) {
                // Logs remainingTime on each tick that reaches this fallback.
                Log.e(ModelStrings.lookup(""), timerTask.activity.remainingTime + "");

                // Like the first branch, this sees watchDelta before this tick's increment.
                if (timerTask.activity.watchDelta >= timerTask.activity.remainingTime) {
                    // Watch limit reached: stop playback, store the watched time and close the player
                    timerTask.activity.messageText.setText("");
                    timerTask.activity.pendingToken = null;
                    timerTask.activity.player.stop();
                    timerTask.activity.player.release();
                    timerTask.activity.player.seekTo(0);
                    timerTask.activity.retryCount = 0;

                    timerTask.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                    timerTask.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                    StreamState.setStream((CBFSStorageStream) null);

                    // Same null-guarded cancel, purge and null sequence for each timer.
                    if (timerTask.activity.refreshTimer != null) {
                        timerTask.activity.refreshTimer.cancel();
                        timerTask.activity.refreshTimer.purge();
                        timerTask.activity.refreshTimer = null;
                    }

                    if (timerTask.activity.hideTimer != null) {
                        timerTask.activity.hideTimer.cancel();
                        timerTask.activity.hideTimer.purge();
                        timerTask.activity.hideTimer = null;
                    }

                    if (timerTask.activity.clockTimer != null) {
                        timerTask.activity.clockTimer.cancel();
                        timerTask.activity.clockTimer.purge();
                        timerTask.activity.clockTimer = null;
                    }

                    if (timerTask.activity.progressTimer != null) {
                        timerTask.activity.progressTimer.cancel();
                        timerTask.activity.progressTimer.purge();
                        timerTask.activity.progressTimer = null;
                    }

                    if (timerTask.activity.speedTimer != null) {
                        timerTask.activity.speedTimer.cancel();
                        timerTask.activity.speedTimer.purge();
                        timerTask.activity.speedTimer = null;
                    }

                    timerTask.activity.pausedByUser = true;
                    timerTask.activity.canResume = true;

                    Date currentDate = new Date();
                    String currentDateText = new SimpleDateFormat(UiStrings.lookup(""), Locale.ENGLISH).format(currentDate);
                    long currentTime = timerTask.activity.prefs.getLong(ModelStrings.lookup(""), 0);

                    timerTask.activity.playLogs = timerTask.activity.repository.loadPlayLogs(timerTask.activity.accountId, timerTask.activity.sessionKey, currentTime, timerTask.activity.deviceKey, timerTask.activity.clientId);

                    // The last log's position wins, and an empty array keeps the previous
                    // accumulatedWatch.
                    for (int i = 0; i < timerTask.activity.playLogs.length; i++) {
                        timerTask.activity.accumulatedWatch = timerTask.activity.playLogs[i].getPosition();
                    }

                    double newWatchTime = timerTask.activity.accumulatedWatch + timerTask.activity.watchDelta;

                    PlayData playData = new PlayData();
                    playData.setAccountId(timerTask.activity.accountId);
                    playData.setWatchedSeconds(newWatchTime);
                    playData.setDateText(timerTask.activity.currentDateText);
                    playData.setClientId(timerTask.activity.clientId);
                    playData.setTimestamp(timerTask.activity.timestamp);
                    playData.setUpdated(currentTime);
                    playData.setGroupId(timerTask.activity.groupId);
                    playData.setClientRef(timerTask.activity.clientId);
                    playData.setSessionKey(timerTask.activity.sessionKey);
                    playData.setContentType(timerTask.activity.contentType);
                    playData.setSpeed(timerTask.activity.speed);
                    playData.setDate(currentDateText);
                    playData.setDeviceKey(timerTask.activity.deviceKey);

                    // The stored total plus watchDelta becomes the new running total, saved
                    // together with the play record.
                    double totalWatchTime = timerTask.activity.repository.getStoredTotal(currentTime, timerTask.activity.clientId, timerTask.activity.accountId, timerTask.activity.deviceKey) + timerTask.activity.watchDelta;

                    WatchTimeData timeData = new WatchTimeData();
                    timeData.setStartTime(currentTime);
                    timeData.setAccountId(timerTask.activity.accountId);
                    timeData.setClientId(timerTask.activity.clientId);
                    timeData.setDeviceKey(timerTask.activity.deviceKey);
                    timeData.setTotal(totalWatchTime);
                    timeData.setDate(currentDateText);

                    timerTask.activity.repository.saveSession(playData, timeData);

                    long viewTime = timerTask.activity.prefs.getLong(UiStrings.lookup(""), 0);
                    int index = (int) viewTime;

                    timerTask.activity.viewHistory = timerTask.activity.repository.loadViewHistory(timerTask.activity.groupId, viewTime, timerTask.activity.clientId, currentTime, timerTask.activity.deviceKey, timerTask.activity.sessionKey);

                    // The last entry's duration wins, and an empty history keeps the previous
                    // pendingWatchTime.
                    for (int i = 0; i < timerTask.activity.viewHistory.length; i++) {
                        timerTask.activity.pendingWatchTime = timerTask.activity.viewHistory[i].getDuration();
                    }

                    double newViewTime = timerTask.activity.pendingWatchTime + timerTask.activity.pendingDelta;

                    MediaData mediaData = new MediaData();
                    mediaData.setWatchedTime(newViewTime);
                    mediaData.setTag(currentDateText);
                    mediaData.setAuthor(timerTask.activity.currentDateText);
                    mediaData.setTitle(timerTask.activity.clientId);
                    mediaData.setIndex(index);
                    mediaData.setFileId(currentTime);
                    mediaData.setTimestamp(timerTask.activity.groupId);
                    mediaData.setClientId(timerTask.activity.clientId);
                    mediaData.setSize(timerTask.activity.accountId);
                    mediaData.setFlags(timerTask.activity.timestamp);
                    mediaData.setDescription(timerTask.activity.sessionKey);
                    mediaData.setDeviceKey(timerTask.activity.deviceKey);
                    timerTask.activity.repository.saveViewRecord(mediaData);

                    timerTask.activity.prefsEditor.remove(ModelStrings.lookup(""));
                    timerTask.activity.prefsEditor.commit();

                    timerTask.activity.pendingDelta = 0;
                    timerTask.activity.watchDelta = 0;
                    timerTask.activity.totalTime = 0;
                    timerTask.activity.accountId = 0;
                    timerTask.activity.timestamp = 0;
                    timerTask.activity.partnerId = null;
                    timerTask.activity.groupId = 0;
                    timerTask.activity.remainingTime = 0;
                    timerTask.activity.remainingSeconds = 0;
                    timerTask.activity.streamUrl = "";

                    timerTask.activity.finish();
                }
            }
        }

        // Content type 2 advances by the playback speed, everything else by one second
        if (timerTask.activity.contentType == 2) {
            // Runs on every tick, including after a stop. For example, at speed 1.5, four ticks
            // count as 6 toward the limit.
            timerTask.activity.watchDelta = timerTask.activity.watchDelta + timerTask.activity.speed;
        } else {
            timerTask.activity.watchDelta += 1;
        }
    }


    PlaybackTickRunnable(PlaybackTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
