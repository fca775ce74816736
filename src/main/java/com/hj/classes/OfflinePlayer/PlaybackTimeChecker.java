/*
 * Enforces a playback allowance on the audio player activity. Each run compares the counter
 * lastVolume with two limits, durationMs and durationFraction; once either is reached it stops the
 * player, cancels the activity's timers, resets the controls, saves a MetricsRecord with an
 * ItemMeta and a MediaRecord built from repository lookups plus pending amounts, and clears the
 * session fields. Shared state is reached through task.activity and static fields of
 * NewRioActivity_Audio_Local and StreamHolder. It then shows the counter and advances it, so the
 * limits count runs scaled by speed; since it touches views it must run on the UI thread.
 */
package com.hj.classes.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.CellKeys;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.SettingKeys;
import com.hj.classes.R;
import com.hj.classes.storage.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackTimeChecker implements Runnable {

    PlaybackTimeChecker(UiRefreshTask uRefreshTask) {
        task = uRefreshTask;

    }

    @Override
    public void run() {
        // Logs the counter value that this run's checks use, before it is advanced at the end of
        // run.
        Log.e(CellKeys.cellKey(""), "" + task.activity.lastVolume);

        // Stop playback and store the watch records once the allowed time is used up
        if (task.activity.durationMs != 0 && task.activity.durationMs > 0) {

            // Only a positive durationMs gets here, and the counter is compared before this run's
            // increment. Example: playerMode 2, playbackSpeed 1.5, durationMs 6: the checks see 0,
            // 1.5, 3.0 and 4.5, then 6.0 on the fifth run, which stops playback.
            if (task.activity.lastVolume >= task.activity.durationMs) {
                // Called before any field is cleared, so it still sees the current file, position
                // and timing values.
                task.activity.saveResumeState();
                task.activity.statusText.setText("");
                task.activity.filePath = null;
                task.activity.player.stop();

                task.activity.player.release();
                task.activity.player.seekTo(0L);

                // playState and the three layouts are static on NewRioActivity_Audio_Local, so
                // this reset is seen through the class itself and not only through this activity
                // instance.
                NewRioActivity_Audio_Local.playState = 0;

                task.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);

                task.activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);

                NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);

                NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);

                // Clears the stream held by StreamHolder so the finished file is no longer
                // referenced there.
                StreamHolder.setStream((CBFSStorageStream) null);

                task.activity.disableMediaPlayer(task.activity.surfaceView);

                // Each of the five timers is cancelled, purged of its cancelled tasks and nulled;
                // the null checks let this sequence run safely when a timer was never started, and
                // nulling lets later null checks see that no timer is running.
                if (task.activity.progressTimer != null) {
                    task.activity.progressTimer.cancel();
                    task.activity.progressTimer.purge();
                    task.activity.progressTimer = null;
                }

                if (task.activity.progressTimer2 != null) {
                    task.activity.progressTimer2.cancel();
                    task.activity.progressTimer2.purge();
                    task.activity.progressTimer2 = null;

                }
                if (task.activity.playbackTimer != null) {
                    task.activity.playbackTimer.cancel();
                    task.activity.playbackTimer.purge();
                    task.activity.playbackTimer = null;
                }

                if (task.activity.positionTimer != null) {
                    task.activity.positionTimer.cancel();
                    task.activity.positionTimer.purge();
                    task.activity.positionTimer = null;
                }

                if (task.activity.saveTimer != null) {
                    task.activity.saveTimer.cancel();
                    task.activity.saveTimer.purge();
                    task.activity.saveTimer = null;
                }
                // Both auto-play flags are set before initPlayer2 is called, so they are already
                // in place while it sets up the player.
                task.activity.autoPlay2 = true;
                task.activity.autoPlay = true;
                task.activity.initPlayer2();

                // Read with 0 as the default when the key is absent; id3 then keys all three saved
                // records.
                long id3 = task.activity.prefs.getLong(SettingKeys.settingKey(""), 0);

                Date d;
                d = new Date();
                SimpleDateFormat sdf;

                // Locale.ENGLISH keeps the formatted text independent of the device language; the
                // same string goes on the MetricsRecord and as the MediaRecord tag.
                sdf = new SimpleDateFormat(CellKeys.cellKey(""), Locale.ENGLISH);
                String date = sdf.format(d);

                task.activity.audioTracksD = task.activity.repository.loadMediaRecords(task.activity.startTime,
                        task.activity.mediaTitle, id3, task.activity.categoryId3, task.activity.userId);

                // Each pass overwrites elapsedSeconds, so it ends as the position of the last
                // returned record; with an empty array it keeps whatever value it held before.
                for (int j = 0; j < task.activity.audioTracksD.length; j++) {
                    task.activity.elapsedSeconds = task.activity.audioTracksD[j].getPosition();

                }

                // Example: a last record position of 120 with pendingSeconds 30 gives an elapsed
                // total of 150.
                double total = task.activity.elapsedSeconds + task.activity.pendingSeconds;

                MetricsRecord interval = new MetricsRecord();

                interval.setStartTime(task.activity.startTime);
                interval.setElapsed(total);
                interval.setContentName(task.activity.contentName);
                interval.setUserId(task.activity.userId);
                interval.setSessionId(task.activity.sessionId);
                interval.setRecordId(id3);
                interval.setPosition(task.activity.totalElapsed);
                interval.setOwnerId(task.activity.userId);
                interval.setMediaTitle(task.activity.mediaTitle);
                interval.setPlayerMode(task.activity.playerMode);
                interval.setPlaybackSpeed(task.activity.playbackSpeed);
                interval.setDate(date);
                interval.setCategoryId(task.activity.categoryId3);

                // Passed to computeTotal as a long, then narrowed to int for setLevel, where the
                // cast keeps only the low 32 bits of larger values.
                long accountId = task.activity.prefs.getLong(SettingKeys.settingKey(""), 0);

                // The ratio stored on ItemMeta is the repository total for this record, user,
                // start time and account plus the same pendingSeconds added above. Example:
                // computeTotal 400 with pendingSeconds 30 gives 430.
                double total2 = task.activity.repository.computeTotal(id3, task.activity.userId, task.activity.startTime,
                        accountId)
                        + task.activity.pendingSeconds;

                ItemMeta item_meta = new ItemMeta();

                item_meta.setEndTime(id3);
                item_meta.setStartTime(task.activity.startTime);
                item_meta.setDescription(task.activity.userId);
                item_meta.setLevel((int) accountId);
                item_meta.setRatio(total2);
                // Date.getTime gives milliseconds since the epoch for the same instant that was
                // formatted into date.
                item_meta.setUpdated(d.getTime());

                // The metrics record and its ItemMeta are saved together in one call, before the
                // media record below.
                task.activity.repository.saveMetrics(interval, item_meta);

                // counter is the preference value narrowed to int for setIndex, while the full
                // long is passed to loadRecords.
                long count = task.activity.prefs.getLong(CellKeys.cellKey(""), 0);
                int counter = (int) count;
                task.activity.segments = task.activity.repository.loadRecords(task.activity.totalElapsed, count,
                        task.activity.userId, id3, task.activity.categoryId3, task.activity.mediaTitle);

                // Same last-wins pattern as above: amount becomes the last segment's duration
                // value, or keeps its previous value when no segments come back.
                for (int j = 0; j < task.activity.segments.length; j++) {

                    task.activity.amount = task.activity.segments[j].getDurationValue();
                }
                // Example: a last segment value of 50 with baseAmount 10 gives 60 as the record
                // amount.
                double total3 = task.activity.amount + task.activity.baseAmount;

                MediaRecord segment2 = new MediaRecord();

                segment2.setAmount(total3);
                segment2.setTag(date);
                segment2.setAuthor(task.activity.contentName);
                segment2.setUserId(task.activity.userId);
                segment2.setIndex(counter);
                segment2.setFileId(id3);
                segment2.setUserRef(task.activity.userId);
                segment2.setSize(task.activity.startTime);
                segment2.setFlags(task.activity.sessionId);
                segment2.setTimestamp(task.activity.totalElapsed);
                segment2.setDescription(task.activity.mediaTitle);
                segment2.setCount(task.activity.categoryId3);

                task.activity.repository.saveMediaRecord(segment2);

                // commit writes the removal synchronously, so later reads of this key return their
                // default.
                task.activity.prefsEditor.remove(SettingKeys.settingKey(""));
                task.activity.prefsEditor.commit();

                // Session fields are zeroed only after the three saves, since those saves read
                // them; durationFraction is zeroed too, so the second limit check below cannot
                // fire again in this same run.
                task.activity.baseAmount = 0;
                task.activity.pendingSeconds = 0;
                task.activity.lastVolume = 0.0;
                task.activity.startTime = 0;
                task.activity.sessionId = 0;
                task.activity.currentFile = null;
                task.activity.totalElapsed = 0;

                task.activity.durationFraction = 0;
                task.activity.durationMs = 0;

                task.activity.displayText = "";

                // Shown last, once the player is stopped and all state is reset.
                task.activity.showMessage(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }

        }
        // Second limit, checked with the same sequence; only a positive durationFraction enables
        // it, and because the first branch zeroes both limits, at most one branch fires per run.
        if (task.activity.durationFraction != 0 && task.activity.durationFraction > 0) {
            Log.e(CellKeys.cellKey(""), "" + task.activity.durationFraction);

            // Compared against the counter before this run's increment, as in the first branch.
            if (task.activity.lastVolume >= task.activity.durationFraction) {
                task.activity.saveResumeState();
                task.activity.statusText.setText("");
                task.activity.filePath = null;
                task.activity.player.stop();

                task.activity.player.release();
                task.activity.player.seekTo(0L);

                NewRioActivity_Audio_Local.playState = 0;

                task.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);

                task.activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);

                NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);

                NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);

                StreamHolder.setStream((CBFSStorageStream) null);

                task.activity.disableMediaPlayer(task.activity.surfaceView);

                if (task.activity.progressTimer != null) {
                    task.activity.progressTimer.cancel();
                    task.activity.progressTimer.purge();
                    task.activity.progressTimer = null;
                }

                if (task.activity.progressTimer2 != null) {
                    task.activity.progressTimer2.cancel();
                    task.activity.progressTimer2.purge();
                    task.activity.progressTimer2 = null;

                }
                if (task.activity.playbackTimer != null) {
                    task.activity.playbackTimer.cancel();
                    task.activity.playbackTimer.purge();
                    task.activity.playbackTimer = null;
                }

                if (task.activity.positionTimer != null) {
                    task.activity.positionTimer.cancel();
                    task.activity.positionTimer.purge();
                    task.activity.positionTimer = null;
                }

                if (task.activity.saveTimer != null) {
                    task.activity.saveTimer.cancel();
                    task.activity.saveTimer.purge();
                    task.activity.saveTimer = null;
                }
                task.activity.autoPlay2 = true;
                task.activity.autoPlay = true;
                task.activity.initPlayer2();

                // The id is read before the media records load, since loadMediaRecords takes it as
                // a filter.
                long id3 = task.activity.prefs.getLong(SettingKeys.settingKey(""), 0);

                task.activity.audioTracksD = task.activity.repository.loadMediaRecords(task.activity.startTime,
                        task.activity.mediaTitle, id3, task.activity.categoryId3, task.activity.userId);

                // The last record's position wins, and an empty result keeps the previous
                // elapsedSeconds, as in the first branch.
                for (int j = 0; j < task.activity.audioTracksD.length; j++) {
                    task.activity.elapsedSeconds = task.activity.audioTracksD[j].getPosition();

                }

                double total = task.activity.elapsedSeconds + task.activity.pendingSeconds;

                // Here the date is formatted after the media records load, but a single Date still
                // supplies both the text and the ItemMeta update time.
                Date d;
                d = new Date();
                SimpleDateFormat sdf;

                sdf = new SimpleDateFormat(CellKeys.cellKey(""), Locale.ENGLISH);
                String date = sdf.format(d);

                MetricsRecord interval = new MetricsRecord();

                interval.setStartTime(task.activity.startTime);
                interval.setElapsed(total);
                interval.setContentName(task.activity.contentName);
                interval.setUserId(task.activity.userId);
                interval.setSessionId(task.activity.sessionId);
                interval.setRecordId(id3);
                interval.setPosition(task.activity.totalElapsed);
                interval.setOwnerId(task.activity.userId);
                interval.setMediaTitle(task.activity.mediaTitle);
                interval.setPlayerMode(task.activity.playerMode);
                interval.setPlaybackSpeed(task.activity.playbackSpeed);
                interval.setDate(date);
                interval.setCategoryId(task.activity.categoryId3);

                long accountId = task.activity.prefs.getLong(SettingKeys.settingKey(""), 0);

                double total2 = task.activity.repository.computeTotal(id3, task.activity.userId, task.activity.startTime,
                        accountId)
                        + task.activity.pendingSeconds;

                ItemMeta item_meta = new ItemMeta();

                item_meta.setEndTime(id3);
                item_meta.setStartTime(task.activity.startTime);
                item_meta.setDescription(task.activity.userId);
                item_meta.setLevel((int) accountId);
                item_meta.setRatio(total2);
                item_meta.setUpdated(d.getTime());

                // Saved before the media record, in the same order as the first branch.
                task.activity.repository.saveMetrics(interval, item_meta);

                long count = task.activity.prefs.getLong(CellKeys.cellKey(""), 0);
                int counter = (int) count;
                task.activity.segments = task.activity.repository.loadRecords(task.activity.totalElapsed, count,
                        task.activity.userId, id3, task.activity.categoryId3, task.activity.mediaTitle);
                // amount ends as the last segment's duration value, or keeps its previous value
                // when no segments come back.
                for (int j = 0; j < task.activity.segments.length; j++) {

                    task.activity.amount = task.activity.segments[j].getDurationValue();
                }
                double total3 = task.activity.amount + task.activity.baseAmount;

                MediaRecord segment2 = new MediaRecord();

                segment2.setAmount(total3);
                segment2.setTag(date);
                segment2.setAuthor(task.activity.contentName);
                segment2.setUserId(task.activity.userId);
                segment2.setIndex(counter);
                segment2.setFileId(id3);
                segment2.setTimestamp(task.activity.totalElapsed);
                segment2.setUserRef(task.activity.userId);
                segment2.setSize(task.activity.startTime);
                segment2.setFlags(task.activity.sessionId);
                segment2.setDescription(task.activity.mediaTitle);
                segment2.setCount(task.activity.categoryId3);

                task.activity.repository.saveMediaRecord(segment2);

                // Removed and committed synchronously, as in the first branch.
                task.activity.prefsEditor.remove(SettingKeys.settingKey(""));
                task.activity.prefsEditor.commit();

                // Reset happens after the saves have read these fields; zeroing both limits leaves
                // later runs with no active limit until they are set again.
                task.activity.baseAmount = 0;
                task.activity.pendingSeconds = 0;
                task.activity.lastVolume = 0.0;
                task.activity.startTime = 0;
                task.activity.sessionId = 0;
                task.activity.currentFile = null;
                task.activity.totalElapsed = 0;

                task.activity.durationFraction = 0;
                task.activity.durationMs = 0;

                task.activity.displayText = "";

                task.activity.showMessage(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }

        }

        // textView3 must exist in the activity's current layout, because the result is used
        // without a null check.
        TextView textView1 = (TextView) task.activity.findViewById(R.id.textView3);

        // Shows the value used by this run's checks, before the increment below; after a limit
        // fires it shows 0.0.
        textView1.setText(CellKeys.cellKey("") + task.activity.lastVolume);

        // In player mode 2 the counter advances by playbackSpeed, so a speed of 2.0 reaches a
        // limit in half as many runs; every other mode adds exactly 1.0. The increment also runs
        // after a limit has fired, so the counter restarts at 1.0 or playbackSpeed.
        if (task.activity.playerMode == 2) {
            task.activity.lastVolume += task.activity.playbackSpeed;
        } else {
            task.activity.lastVolume += 1.0;

        }

    }

    /**
     * The UiRefreshTask whose activity field holds the player, views, timers, preferences and
     * session values this runnable reads and resets.
     */
    final UiRefreshTask task;

}
