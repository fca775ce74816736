/*
 * Runnable driven by a NewRioTimerTask that counts watch time for the media playing in its
 * NewRioActivity_Local and enforces a watch limit. Each run compares watchedTime with
 * maxWatchTime, or with allowedWatchTime only when maxWatchTime is not positive. On reaching the
 * limit it tears down the player, timers and video views, rebuilds the player, writes three
 * progress records through localModel and clears the session fields. Every run then shows
 * watchedTime in timerText1 and advances it. All state lives in fields of the shared activity and
 * its static views, so the task has to run on the Android UI thread, which owns those views.
 */
package com.hj.classes.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.keys.actions.ConfigText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RecordTimerTask implements Runnable {
    /**
     * Holds the NewRioTimerTask whose activity supplies every value read and written by run().
     */
    final NewRioTimerTask task;

    RecordTimerTask(NewRioTimerTask task2) {
        task = task2;
    }

    // Advances the watched time each tick; once the limit is reached, playback stops and progress is stored.
    @Override
    public void run() {
        String date;
        Log.e(BookingItem.getKey(""), "" + task.activity.watchedTime);
        // Both comparisons together amount to maxWatchTime > 0, so a positive maxWatchTime always
        // takes precedence and zero, negative or NaN values fall through to the allowedWatchTime
        // branch.
        if (task.activity.maxWatchTime != 0.0d && task.activity.maxWatchTime > 0.0d) {
            // Uses >= because watchedTime grows in steps of 1 or playbackSpeed and can pass the
            // limit without equalling it, e.g. a limit of 10 with steps of 1.5 is caught at 10.5.
            if (task.activity.watchedTime >= task.activity.maxWatchTime) {
                task.activity.stopPlayback();
                task.activity.statusText.setText("");
                task.activity.currentLabel = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.player.seekTo(0L);
                // playbackState is static on NewRioActivity_Local, so this reset is seen through
                // the class and not only through this activity instance.
                NewRioActivity_Local.playbackState = 0;
                task.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                task.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                // contentLayout, contentLayout2 and bottomBar are static fields, so the layout
                // swap acts on the views held by the class.
                NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                NewRioActivity_Local.bottomBar.setVisibility(View.GONE);
                // Drops the stream reference held statically by StreamState, then detaches
                // videoSurface from the activity.
                com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);
                NewRioActivity_Local.detachVideoSurface(task.activity, task.activity.videoSurface);
                // Each of the five timers is cancelled, purged and set to null; the null checks
                // skip timers that were never started and let the same checks skip them again on a
                // later stop.
                if (task.activity.countdownTimer != null) {
                    task.activity.countdownTimer.cancel();
                    task.activity.countdownTimer.purge();
                    task.activity.countdownTimer = null;
                }
                if (task.activity.bufferTimer != null) {
                    task.activity.bufferTimer.cancel();
                    task.activity.bufferTimer.purge();
                    task.activity.bufferTimer = null;
                }
                if (task.activity.positionTimer != null) {
                    task.activity.positionTimer.cancel();
                    task.activity.positionTimer.purge();
                    task.activity.positionTimer = null;
                }
                if (task.activity.fadeTimer != null) {
                    task.activity.fadeTimer.cancel();
                    task.activity.fadeTimer.purge();
                    task.activity.fadeTimer = null;
                }
                if (task.activity.clockTimer != null) {
                    task.activity.clockTimer.cancel();
                    task.activity.clockTimer.purge();
                    task.activity.clockTimer = null;
                }
                // Both flags are set before initPlayer() runs, so anything reading them during
                // setup of the new player sees true.
                task.activity.autoPlay = true;
                task.activity.firstRun = true;
                task.activity.initPlayer();
                // Falls back to 0 when the preference looked up through ConfigText.getKey("") is
                // absent.
                long sessionRowId = task.activity.prefs.getLong(ConfigText.getKey(""), 0L);
                Date now = new Date();
                // Locale.ENGLISH keeps the formatted date independent of the device language; the
                // same string goes into all three records.
                SimpleDateFormat sdf = new SimpleDateFormat(BookingItem.getKey(""), Locale.ENGLISH);
                date = sdf.format(now);
                task.activity.entries = task.activity.localModel.loadRecords(task.activity.mediaId, task.activity.authToken,
                        sessionRowId, task.activity.courseId, task.activity.accountId2);
                // Only the last entry's position survives the loop, e.g. positions 40, 90, 120
                // leave lastPosition at 120; an empty result leaves lastPosition at whatever it
                // held before.
                for (int i = 0; i < task.activity.entries.length; i++) {
                    task.activity.lastPosition = task.activity.entries[i].getPosition();
                }
                // Adds this session's watched time to the last stored position, e.g. 120 + 30
                // gives 150 as the watched time written to the MetricsRecord.
                double timePosition = task.activity.lastPosition + task.activity.watchedTime;
                MetricsRecord dbView8 = new MetricsRecord();
                dbView8.setMediaId(task.activity.mediaId);
                dbView8.setWatchedTime(timePosition);
                dbView8.setDateText(task.activity.currentDateText);
                dbView8.setAccountId(task.activity.accountId2);
                dbView8.setDuration(task.activity.durationMs);
                dbView8.setSessionRowId(sessionRowId);
                dbView8.setPlanId(task.activity.expectedPlanId);
                dbView8.setOwnerId(task.activity.accountId2);
                dbView8.setAuthToken(task.activity.authToken);
                dbView8.setMaxViews(task.activity.maxViewsSetting);
                dbView8.setPlaybackSpeed(task.activity.playbackSpeed);
                dbView8.setDate(date);
                dbView8.setCourseId(task.activity.courseId);
                // Read through the same ConfigText lookup as sessionRowId and used as the plan id
                // of the ItemMeta, whereas the MetricsRecord and MediaRecord use expectedPlanId.
                long cboLocalPlanIdQuery = task.activity.prefs.getLong(ConfigText.getKey(""), 0L);
                // computeDuration supplies the time already stored for this session, account,
                // media and plan; adding watchedTime, e.g. 300 + 30 = 330, makes the ItemMeta
                // carry the running total.
                double totalWatched = task.activity.localModel.computeDuration(sessionRowId, task.activity.accountId2,
                        task.activity.mediaId, cboLocalPlanIdQuery) + task.activity.watchedTime;
                ItemMeta dbLabelModule = new ItemMeta();
                dbLabelModule.setSessionRowId(sessionRowId);
                dbLabelModule.setMediaId(task.activity.mediaId);
                dbLabelModule.setAccountId(task.activity.accountId2);
                dbLabelModule.setPlanId(cboLocalPlanIdQuery);
                dbLabelModule.setWatchedTime(totalWatched);
                dbLabelModule.setDate(date);
                // Saves the MetricsRecord and ItemMeta in one call, before the fields they were
                // built from are cleared below.
                task.activity.localModel.saveMetrics(dbView8, dbLabelModule);
                long pref1 = task.activity.prefs.getLong(BookingItem.getKey(""), 0L);
                // The narrowing cast keeps only the low 32 bits, so a stored value outside the int
                // range changes when written as prefValue.
                int intPref1 = (int) pref1;
                task.activity.comments = task.activity.localModel.loadComments(task.activity.expectedPlanId, pref1,
                        task.activity.accountId2, sessionRowId, task.activity.courseId, task.activity.authToken);
                // As with entries, only the last comment's value survives; an empty array leaves
                // lastValue unchanged.
                for (int j4 = 0; j4 < task.activity.comments.length; j4++) {
                    task.activity.lastValue = task.activity.comments[j4].getValue();
                }
                // pendingValue is folded into the last stored value, e.g. 5 + 2 = 7, and is zeroed
                // below so it is not added again on a later stop.
                double value = task.activity.lastValue + task.activity.pendingValue;
                MediaRecord periodItemModule = new MediaRecord();
                periodItemModule.setValue(value);
                periodItemModule.setDate(date);
                periodItemModule.setDateText(task.activity.currentDateText);
                periodItemModule.setAccountId(task.activity.accountId2);
                periodItemModule.setPrefValue(intPref1);
                periodItemModule.setSessionRowId(sessionRowId);
                periodItemModule.setOwnerId(task.activity.accountId2);
                periodItemModule.setMediaId(task.activity.mediaId);
                periodItemModule.setDuration(task.activity.durationMs);
                periodItemModule.setPlanId(task.activity.expectedPlanId);
                periodItemModule.setAuthToken(task.activity.authToken);
                periodItemModule.setCourseId(task.activity.courseId);
                task.activity.localModel.saveMediaRecord(periodItemModule);
                // After this removal is committed, later reads through the ConfigText lookup
                // return the 0 default.
                task.activity.prefsEditor.remove(ConfigText.getKey(""));
                task.activity.prefsEditor.commit();
                // Clearing has to follow all three saves, since the records were built from
                // mediaId, durationMs, expectedPlanId and watchedTime; zeroing both limits makes
                // later ticks skip both branches until new limits are set.
                task.activity.pendingValue = 0.0d;
                task.activity.watchedTime = 0.0d;
                task.activity.savedTime = 0.0d;
                task.activity.mediaId = 0L;
                task.activity.durationMs = 0L;
                task.activity.currentUrl = null;
                task.activity.expectedPlanId = 0L;
                task.activity.allowedWatchTime = 0.0d;
                task.activity.maxWatchTime = 0.0d;
                task.activity.accountName = "";
                task.activity.showMessage(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        } else if (task.activity.allowedWatchTime != 0.0d && task.activity.allowedWatchTime > 0.0d) {
            Log.e(BookingItem.getKey(""), "" + task.activity.allowedWatchTime);
            if (task.activity.watchedTime >= task.activity.allowedWatchTime) {
                task.activity.stopPlayback();
                task.activity.statusText.setText("");
                task.activity.currentLabel = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.player.seekTo(0L);
                NewRioActivity_Local.playbackState = 0;
                task.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                task.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                NewRioActivity_Local.bottomBar.setVisibility(View.GONE);
                com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);
                NewRioActivity_Local.detachVideoSurface(task.activity, task.activity.videoSurface);
                if (task.activity.countdownTimer != null) {
                    task.activity.countdownTimer.cancel();
                    task.activity.countdownTimer.purge();
                    task.activity.countdownTimer = null;
                }
                if (task.activity.bufferTimer != null) {
                    task.activity.bufferTimer.cancel();
                    task.activity.bufferTimer.purge();
                    task.activity.bufferTimer = null;
                }
                if (task.activity.positionTimer != null) {
                    task.activity.positionTimer.cancel();
                    task.activity.positionTimer.purge();
                    task.activity.positionTimer = null;
                }
                if (task.activity.fadeTimer != null) {
                    task.activity.fadeTimer.cancel();
                    task.activity.fadeTimer.purge();
                    task.activity.fadeTimer = null;
                }
                if (task.activity.clockTimer != null) {
                    task.activity.clockTimer.cancel();
                    task.activity.clockTimer.purge();
                    task.activity.clockTimer = null;
                }
                task.activity.autoPlay = true;
                task.activity.firstRun = true;
                task.activity.initPlayer();
                long sessionRowId = task.activity.prefs.getLong(ConfigText.getKey(""), 0L);
                task.activity.entries = task.activity.localModel.loadRecords(task.activity.mediaId, task.activity.authToken,
                        sessionRowId, task.activity.courseId, task.activity.accountId2);
                for (int i = 0; i < task.activity.entries.length; i++) {
                    task.activity.lastPosition = task.activity.entries[i].getPosition();
                }
                Date now2 = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat(BookingItem.getKey(""), Locale.ENGLISH);
                date = formatter.format(now2);
                // Same resume-point sum as in the first branch: last stored position plus this
                // session's watchedTime.
                double doubleTimePosition = task.activity.lastPosition + task.activity.watchedTime;
                MetricsRecord dbView8 = new MetricsRecord();
                dbView8.setMediaId(task.activity.mediaId);
                dbView8.setWatchedTime(doubleTimePosition);
                dbView8.setDateText(task.activity.currentDateText);
                dbView8.setAccountId(task.activity.accountId2);
                dbView8.setDuration(task.activity.durationMs);
                dbView8.setSessionRowId(sessionRowId);
                dbView8.setPlanId(task.activity.expectedPlanId);
                dbView8.setOwnerId(task.activity.accountId2);
                dbView8.setAuthToken(task.activity.authToken);
                dbView8.setMaxViews(task.activity.maxViewsSetting);
                dbView8.setPlaybackSpeed(task.activity.playbackSpeed);
                dbView8.setDate(date);
                dbView8.setCourseId(task.activity.courseId);
                long cboLocalPlanIdQuery = task.activity.prefs.getLong(ConfigText.getKey(""), 0L);
                // Running total for the ItemMeta: time already stored by computeDuration plus the
                // current watchedTime.
                double totalWatched = task.activity.localModel.computeDuration(sessionRowId, task.activity.accountId2,
                        task.activity.mediaId, cboLocalPlanIdQuery) + task.activity.watchedTime;
                ItemMeta dbLabelModule = new ItemMeta();
                dbLabelModule.setSessionRowId(sessionRowId);
                dbLabelModule.setMediaId(task.activity.mediaId);
                dbLabelModule.setAccountId(task.activity.accountId2);
                dbLabelModule.setPlanId(cboLocalPlanIdQuery);
                dbLabelModule.setWatchedTime(totalWatched);
                dbLabelModule.setDate(date);
                task.activity.localModel.saveMetrics(dbView8, dbLabelModule);
                long pref1 = task.activity.prefs.getLong(BookingItem.getKey(""), 0L);
                int intPref1 = (int) pref1;
                task.activity.comments = task.activity.localModel.loadComments(task.activity.expectedPlanId, pref1,
                        task.activity.accountId2, sessionRowId, task.activity.courseId, task.activity.authToken);
                for (int j4 = 0; j4 < task.activity.comments.length; j4++) {
                    task.activity.lastValue = task.activity.comments[j4].getValue();
                }
                // Same sum as the first branch; pendingValue is zeroed below once the MediaRecord
                // is saved.
                double value = task.activity.lastValue + task.activity.pendingValue;
                MediaRecord periodItemModule = new MediaRecord();
                periodItemModule.setValue(value);
                periodItemModule.setDate(date);
                periodItemModule.setDateText(task.activity.currentDateText);
                periodItemModule.setAccountId(task.activity.accountId2);
                periodItemModule.setPrefValue(intPref1);
                periodItemModule.setSessionRowId(sessionRowId);
                periodItemModule.setPlanId(task.activity.expectedPlanId);
                periodItemModule.setOwnerId(task.activity.accountId2);
                periodItemModule.setMediaId(task.activity.mediaId);
                periodItemModule.setDuration(task.activity.durationMs);
                periodItemModule.setAuthToken(task.activity.authToken);
                periodItemModule.setCourseId(task.activity.courseId);
                task.activity.localModel.saveMediaRecord(periodItemModule);
                // Removes the ConfigText entry and resets the session fields in the same order as
                // the first branch, after all records are saved.
                task.activity.prefsEditor.remove(ConfigText.getKey(""));
                task.activity.prefsEditor.commit();
                task.activity.pendingValue = 0.0d;
                task.activity.watchedTime = 0.0d;
                task.activity.savedTime = 0.0d;
                task.activity.mediaId = 0L;
                task.activity.durationMs = 0L;
                task.activity.currentUrl = null;
                task.activity.expectedPlanId = 0L;
                task.activity.allowedWatchTime = 0.0d;
                task.activity.maxWatchTime = 0.0d;
                task.activity.accountName = "";
                task.activity.showMessage(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }
        ((TextView) task.activity.findViewById(R.id.timerText1)).setText(new StringBuilder(0).append(BookingItem.getKey("")).append(task.activity.watchedTime).toString());
        // A maxViewsSetting of 2 counts speed-scaled time, e.g. playbackSpeed 1.5 adds 1.5 per
        // tick; any other setting adds 1.0 whatever the speed.
        if (task.activity.maxViewsSetting == 2) {
            task.activity.watchedTime += task.activity.playbackSpeed;
        } else {
            task.activity.watchedTime += 1.0d;
        }
    }
}
