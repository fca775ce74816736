/*
 * Runs one tick of the local player's watch-time meter: it checks the counter against two limits,
 * and once either is reached it tears down the player, cancels its timers, restores the idle
 * layout, writes a MetricsRecord with an OfflineRecord and a SearchEntry through localModel, and
 * clears the session fields. The counter, the limits and the pending amounts all live on the
 * activity reached through uiTimerTask, so each tick reads what the previous one left. After both
 * checks the counter is shown in textView3 and only then advanced, so the value shown and tested
 * is the one from before this tick's step.
 */
package com.hj.classes.OfflinePlayer;

import android.util.Log;
import android.widget.TextView;
import android.view.View;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.OfflineRecord;
import com.hj.classes.Models.SearchEntry;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class TickRunnable implements Runnable {
    /**
     * Gives access to the activity; every field and method used in run is reached through
     * uiTimerTask.activity.
     */
    final UiTimerTask uiTimerTask;

    @Override
    public void run() {
        // The counter is logged before any limit check, so the log shows the value this tick
        // tests.
        Log.e(StreamState.getText(""), String.valueOf(uiTimerTask.activity.watchCounter));
        // Once the watch limit is reached, playback stops and the progress is stored
        if (uiTimerTask.activity.maxWatchTime != 0.0 && uiTimerTask.activity.maxWatchTime > 0.0 && uiTimerTask.activity.watchCounter >= uiTimerTask.activity.maxWatchTime) {
            uiTimerTask.activity.clearPlayback();
            uiTimerTask.activity.statusText.setText("");
            uiTimerTask.activity.currentLabel = null;
            // The player is stopped and released, and the static playbackState is set to 0, before
            // the layout switches back to contentLayout with contentLayout2 and bottomBar hidden.
            uiTimerTask.activity.player.stop();
            uiTimerTask.activity.player.release();
            uiTimerTask.activity.player.seekTo(0L);
            NewRioActivity_Local.playbackState = 0;
            uiTimerTask.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
            uiTimerTask.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
            NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
            NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
            NewRioActivity_Local.bottomBar.setVisibility(View.GONE);
            // The shared stream in StreamState is cleared and the video surface is reset, so
            // nothing from the ended session stays attached.
            StreamState.setStream(null);
            NewRioActivity_Local.resetSurface(uiTimerTask.activity, uiTimerTask.activity.videoSurface);
            // Each of the five timers is cancelled, purged and set to null; a null timer is
            // skipped, so running this teardown after the timers are already cleared leaves them
            // alone.
            if (uiTimerTask.activity.countdownTimer != null) {
                uiTimerTask.activity.countdownTimer.cancel();
                uiTimerTask.activity.countdownTimer.purge();
                uiTimerTask.activity.countdownTimer = null;
            }
            if (uiTimerTask.activity.bufferTimer != null) {
                uiTimerTask.activity.bufferTimer.cancel();
                uiTimerTask.activity.bufferTimer.purge();
                uiTimerTask.activity.bufferTimer = null;
            }
            if (uiTimerTask.activity.positionTimer != null) {
                uiTimerTask.activity.positionTimer.cancel();
                uiTimerTask.activity.positionTimer.purge();
                uiTimerTask.activity.positionTimer = null;
            }
            if (uiTimerTask.activity.fadeTimer != null) {
                uiTimerTask.activity.fadeTimer.cancel();
                uiTimerTask.activity.fadeTimer.purge();
                uiTimerTask.activity.fadeTimer = null;
            }
            if (uiTimerTask.activity.clockTimer != null) {
                uiTimerTask.activity.clockTimer.cancel();
                uiTimerTask.activity.clockTimer.purge();
                uiTimerTask.activity.clockTimer = null;
            }
            // autoPlay and firstRun are set before initPlayer, so the new player setup sees both
            // as true.
            uiTimerTask.activity.autoPlay = true;
            uiTimerTask.activity.firstRun = true;
            uiTimerTask.activity.initPlayer();
            // uniqueId defaults to 0 when the preference is missing, and that 0 is then used in
            // every query and record below.
            long uniqueId = uiTimerTask.activity.prefs.getLong(BookInfo.prefKey(""), 0L);
            Date currentDate = new Date();
            // Formatting with Locale.ENGLISH keeps the date text independent of the device
            // language; this one string is stored on all three records of this save.
            SimpleDateFormat sdf1 = new SimpleDateFormat(StreamState.getText(""), Locale.ENGLISH);
            String formattedDate1 = sdf1.format(currentDate);
            uiTimerTask.activity.entries = uiTimerTask.activity.localModel.queryEntries(uiTimerTask.activity.elapsedTime, uiTimerTask.activity.authToken, uniqueId, uiTimerTask.activity.courseId, uiTimerTask.activity.accountId2);
            // Only the last entry's position survives the loop: positions 10 and 25 leave
            // entryPosition at 25. With an empty result entryPosition keeps whatever it held
            // before.
            for (int i = 0; i < uiTimerTask.activity.entries.length; i++) {
                uiTimerTask.activity.entryPosition = uiTimerTask.activity.entries[i].getPosition();
            }
            // With entryPosition 25 and pendingElapsed 5, newElapsed is 30.
            double newElapsed = uiTimerTask.activity.entryPosition + uiTimerTask.activity.pendingElapsed;
            // The metrics record combines the session identifiers with the new elapsed total, the
            // playback speed and maxViewsSetting.
            MetricsRecord saveRecord = new MetricsRecord();
            saveRecord.setDescription(uiTimerTask.activity.authToken);
            saveRecord.setTag(uiTimerTask.activity.elapsedTime);
            saveRecord.setElapsed(newElapsed);
            saveRecord.setTotal(uiTimerTask.activity.currentDateText);
            saveRecord.setAccountId(uiTimerTask.activity.accountId2);
            saveRecord.setMultiplier(uiTimerTask.activity.durationMs);
            saveRecord.setScore(uniqueId);
            saveRecord.setAlias(uiTimerTask.activity.expectedPlanId);
            saveRecord.setGroup(uiTimerTask.activity.accountId2);
            saveRecord.setSchemaVersion(uiTimerTask.activity.maxViewsSetting);
            saveRecord.setSalt(uiTimerTask.activity.playbackSpeed);
            saveRecord.setDateText(formattedDate1);
            saveRecord.setFilter(uiTimerTask.activity.courseId);
            // secPosition comes from the same BookInfo.prefKey("") lookup as uniqueId, read again
            // here.
            long secPosition = uiTimerTask.activity.prefs.getLong(BookInfo.prefKey(""), 0L);
            // The ratio from localModel gets this session's pendingElapsed added; a ratio of 40
            // with pendingElapsed 5 stores 45.
            double sumDebt = uiTimerTask.activity.localModel.computeRatio(uniqueId, uiTimerTask.activity.accountId2, uiTimerTask.activity.elapsedTime, secPosition) + uiTimerTask.activity.pendingElapsed;
            OfflineRecord offlineRecord5 = new OfflineRecord();
            offlineRecord5.setStartTime(uniqueId);
            offlineRecord5.setElapsed(uiTimerTask.activity.elapsedTime);
            offlineRecord5.setUserId(uiTimerTask.activity.accountId2);
            offlineRecord5.setUpdated(secPosition);
            offlineRecord5.setRatio(sumDebt);
            offlineRecord5.setDateText(formattedDate1);
            // Both records are handed to localModel in one saveMetrics call.
            uiTimerTask.activity.localModel.saveMetrics(saveRecord, offlineRecord5);
            // fileId defaults to 0; the int cast keeps only its low 32 bits, which stay equal to
            // fileId for values in int range.
            long fileId = uiTimerTask.activity.prefs.getLong(StreamState.getText(""), 0L);
            int trackIndex = (int) fileId;
            uiTimerTask.activity.comments = uiTimerTask.activity.localModel.queryRecords(uiTimerTask.activity.expectedPlanId, fileId, uiTimerTask.activity.accountId2, uniqueId, uiTimerTask.activity.courseId, uiTimerTask.activity.authToken);
            // As with entries, only the last record's value is kept, and an empty result leaves
            // recordValue unchanged.
            for (int i2 = 0; i2 < uiTimerTask.activity.comments.length; i2++) {
                uiTimerTask.activity.recordValue = uiTimerTask.activity.comments[i2].getValue();
            }
            // With recordValue 12 and pendingValue 3, newScore is 15.
            double newScore = uiTimerTask.activity.recordValue + uiTimerTask.activity.pendingValue;
            SearchEntry searchEntry = new SearchEntry();
            searchEntry.setTag(formattedDate1);
            searchEntry.setValue(newScore);
            searchEntry.setLabel(uiTimerTask.activity.currentDateText);
            searchEntry.setPosition(uiTimerTask.activity.accountId2);
            searchEntry.setCategory(trackIndex);
            searchEntry.setAuthor(uniqueId);
            searchEntry.setType(uiTimerTask.activity.accountId2);
            searchEntry.setCount(uiTimerTask.activity.elapsedTime);
            searchEntry.setLocation(uiTimerTask.activity.durationMs);
            searchEntry.setKey(uiTimerTask.activity.expectedPlanId);
            searchEntry.setId(uiTimerTask.activity.authToken);
            searchEntry.setSource(uiTimerTask.activity.courseId);
            uiTimerTask.activity.localModel.saveRecord(searchEntry);
            // The key read into uniqueId is removed and committed only after all three records are
            // saved.
            uiTimerTask.activity.prefsEditor.remove(BookInfo.prefKey(""));
            uiTimerTask.activity.prefsEditor.commit();
            // The pending amounts are zeroed only after being added into the saved records.
            uiTimerTask.activity.pendingValue = 0.0;
            uiTimerTask.activity.pendingElapsed = 0.0;
            uiTimerTask.activity.watchCounter = 0.0;
            uiTimerTask.activity.elapsedTime = 0L;
            uiTimerTask.activity.durationMs = 0L;
            uiTimerTask.activity.currentUrl = null;
            uiTimerTask.activity.expectedPlanId = 0L;
            // Both limits drop to 0, so neither block fires on later ticks until new limits are
            // set; the block below is also skipped on this same tick because allowedWatchTime is
            // now 0.
            uiTimerTask.activity.allowedWatchTime = 0.0;
            uiTimerTask.activity.maxWatchTime = 0.0;
            uiTimerTask.activity.accountName = "";
            // The message is shown last, after the layout and the stored state are already reset.
            uiTimerTask.activity.showMessage(uiTimerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
        }
        // A second, separate limit: only a positive allowedWatchTime is checked, and it gets its
        // own log line.
        if (uiTimerTask.activity.allowedWatchTime != 0.0 && uiTimerTask.activity.allowedWatchTime > 0.0) {
            Log.e(StreamState.getText(""), String.valueOf(uiTimerTask.activity.allowedWatchTime));
            // Reaching this limit runs the same teardown, save and reset as the block above,
            // reading the same activity fields.
            if (uiTimerTask.activity.watchCounter >= uiTimerTask.activity.allowedWatchTime) {
                uiTimerTask.activity.clearPlayback();
                uiTimerTask.activity.statusText.setText("");
                uiTimerTask.activity.currentLabel = null;
                uiTimerTask.activity.player.stop();
                uiTimerTask.activity.player.release();
                uiTimerTask.activity.player.seekTo(0L);
                NewRioActivity_Local.playbackState = 0;
                uiTimerTask.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                uiTimerTask.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                NewRioActivity_Local.bottomBar.setVisibility(View.GONE);
                StreamState.setStream(null);
                NewRioActivity_Local.resetSurface(uiTimerTask.activity, uiTimerTask.activity.videoSurface);
                if (uiTimerTask.activity.countdownTimer != null) {
                    uiTimerTask.activity.countdownTimer.cancel();
                    uiTimerTask.activity.countdownTimer.purge();
                    uiTimerTask.activity.countdownTimer = null;
                }
                if (uiTimerTask.activity.bufferTimer != null) {
                    uiTimerTask.activity.bufferTimer.cancel();
                    uiTimerTask.activity.bufferTimer.purge();
                    uiTimerTask.activity.bufferTimer = null;
                }
                if (uiTimerTask.activity.positionTimer != null) {
                    uiTimerTask.activity.positionTimer.cancel();
                    uiTimerTask.activity.positionTimer.purge();
                    uiTimerTask.activity.positionTimer = null;
                }
                if (uiTimerTask.activity.fadeTimer != null) {
                    uiTimerTask.activity.fadeTimer.cancel();
                    uiTimerTask.activity.fadeTimer.purge();
                    uiTimerTask.activity.fadeTimer = null;
                }
                if (uiTimerTask.activity.clockTimer != null) {
                    uiTimerTask.activity.clockTimer.cancel();
                    uiTimerTask.activity.clockTimer.purge();
                    uiTimerTask.activity.clockTimer = null;
                }
                uiTimerTask.activity.autoPlay = true;
                uiTimerTask.activity.firstRun = true;
                // The new player is prepared only after autoPlay and firstRun are set true.
                uiTimerTask.activity.initPlayer();
                long uniqueId2 = uiTimerTask.activity.prefs.getLong(BookInfo.prefKey(""), 0L);
                // This query runs with the session fields as they were before the reset further
                // down.
                uiTimerTask.activity.entries = uiTimerTask.activity.localModel.queryEntries(uiTimerTask.activity.elapsedTime, uiTimerTask.activity.authToken, uniqueId2, uiTimerTask.activity.courseId, uiTimerTask.activity.accountId2);
                for (int i3 = 0; i3 < uiTimerTask.activity.entries.length; i3++) {
                    uiTimerTask.activity.entryPosition = uiTimerTask.activity.entries[i3].getPosition();
                }
                double newElapsed2 = uiTimerTask.activity.entryPosition + uiTimerTask.activity.pendingElapsed;
                // Here the date is taken after the entries query, but it is still one value shared
                // by all three records of this save.
                Date currentTime = new Date();
                SimpleDateFormat fmt = new SimpleDateFormat(StreamState.getText(""), Locale.ENGLISH);
                String formattedNow = fmt.format(currentTime);
                MetricsRecord saveRecord2 = new MetricsRecord();
                saveRecord2.setDescription(uiTimerTask.activity.authToken);
                saveRecord2.setTag(uiTimerTask.activity.elapsedTime);
                saveRecord2.setElapsed(newElapsed2);
                saveRecord2.setTotal(uiTimerTask.activity.currentDateText);
                saveRecord2.setAccountId(uiTimerTask.activity.accountId2);
                saveRecord2.setMultiplier(uiTimerTask.activity.durationMs);
                saveRecord2.setScore(uniqueId2);
                saveRecord2.setAlias(uiTimerTask.activity.expectedPlanId);
                saveRecord2.setGroup(uiTimerTask.activity.accountId2);
                saveRecord2.setSchemaVersion(uiTimerTask.activity.maxViewsSetting);
                saveRecord2.setSalt(uiTimerTask.activity.playbackSpeed);
                saveRecord2.setDateText(formattedNow);
                saveRecord2.setFilter(uiTimerTask.activity.courseId);
                long secPosition2 = uiTimerTask.activity.prefs.getLong(BookInfo.prefKey(""), 0L);
                // The ratio gets pendingElapsed added, as in the first block.
                double sumDebt2 = uiTimerTask.activity.localModel.computeRatio(uniqueId2, uiTimerTask.activity.accountId2, uiTimerTask.activity.elapsedTime, secPosition2) + uiTimerTask.activity.pendingElapsed;
                OfflineRecord offlineRecord2 = new OfflineRecord();
                offlineRecord2.setStartTime(uniqueId2);
                offlineRecord2.setElapsed(uiTimerTask.activity.elapsedTime);
                offlineRecord2.setUserId(uiTimerTask.activity.accountId2);
                offlineRecord2.setUpdated(secPosition2);
                offlineRecord2.setRatio(sumDebt2);
                offlineRecord2.setDateText(formattedNow);
                uiTimerTask.activity.localModel.saveMetrics(saveRecord2, offlineRecord2);
                long fileId2 = uiTimerTask.activity.prefs.getLong(StreamState.getText(""), 0L);
                // The int cast truncates fileId2 in the same way as above.
                int trackIndex2 = (int) fileId2;
                uiTimerTask.activity.comments = uiTimerTask.activity.localModel.queryRecords(uiTimerTask.activity.expectedPlanId, fileId2, uiTimerTask.activity.accountId2, uniqueId2, uiTimerTask.activity.courseId, uiTimerTask.activity.authToken);
                // Only the last comment's value is kept; an empty array leaves recordValue as
                // before.
                for (int i4 = 0; i4 < uiTimerTask.activity.comments.length; i4++) {
                    uiTimerTask.activity.recordValue = uiTimerTask.activity.comments[i4].getValue();
                }
                double newScore2 = uiTimerTask.activity.recordValue + uiTimerTask.activity.pendingValue;
                SearchEntry searchEntry2 = new SearchEntry();
                searchEntry2.setTag(formattedNow);
                searchEntry2.setValue(newScore2);
                searchEntry2.setLabel(uiTimerTask.activity.currentDateText);
                searchEntry2.setPosition(uiTimerTask.activity.accountId2);
                searchEntry2.setCategory(trackIndex2);
                searchEntry2.setAuthor(uniqueId2);
                searchEntry2.setKey(uiTimerTask.activity.expectedPlanId);
                searchEntry2.setType(uiTimerTask.activity.accountId2);
                searchEntry2.setCount(uiTimerTask.activity.elapsedTime);
                searchEntry2.setLocation(uiTimerTask.activity.durationMs);
                searchEntry2.setId(uiTimerTask.activity.authToken);
                searchEntry2.setSource(uiTimerTask.activity.courseId);
                uiTimerTask.activity.localModel.saveRecord(searchEntry2);
                // The key is removed and committed after the SearchEntry is saved.
                uiTimerTask.activity.prefsEditor.remove(BookInfo.prefKey(""));
                uiTimerTask.activity.prefsEditor.commit();
                uiTimerTask.activity.pendingValue = 0.0;
                uiTimerTask.activity.pendingElapsed = 0.0;
                uiTimerTask.activity.watchCounter = 0.0;
                uiTimerTask.activity.elapsedTime = 0L;
                uiTimerTask.activity.durationMs = 0L;
                uiTimerTask.activity.currentUrl = null;
                uiTimerTask.activity.expectedPlanId = 0L;
                // Zeroing both limits disables both checks on later ticks until they are set
                // again.
                uiTimerTask.activity.allowedWatchTime = 0.0;
                uiTimerTask.activity.maxWatchTime = 0.0;
                uiTimerTask.activity.accountName = "";
                uiTimerTask.activity.showMessage(uiTimerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }
        // The counter is shown before it is advanced, so the text matches the value just tested.
        TextView tvTime = uiTimerTask.activity.findViewById(R.id.textView3);
        tvTime.setText(StreamState.getText("") + uiTimerTask.activity.watchCounter);
        // When maxViewsSetting is 2 the counter steps by playbackSpeed, otherwise by 1.0. At speed
        // 1.5 it reads 0, 1.5 and 3.0, so a limit of 3.0 fires on the third tick instead of the
        // fourth.
        if (uiTimerTask.activity.maxViewsSetting == 2) {
            uiTimerTask.activity.watchCounter += uiTimerTask.activity.playbackSpeed;
        } else {
            uiTimerTask.activity.watchCounter += 1.0;
        }
    }

    TickRunnable(UiTimerTask uiTimerTask) {
        this.uiTimerTask = uiTimerTask;
    }
}
