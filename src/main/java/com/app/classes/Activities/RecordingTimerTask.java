/*
 * Enforces a playback time limit for the audio screen, one tick per call to run. Each run reads
 * and writes fields of the activity it reaches through the AudioUpdateTask it holds. It compares
 * the elapsed counter against two limits, remainingAllowedSeconds and rate. When a positive limit
 * is reached, it stops playback, cancels the activity's timers, rebuilds the player, writes a
 * SessionRecord, a SessionTotal and a MediaRecord through the repository, and zeroes the session
 * fields. Every run then shows the counter in textView3 and advances it; because it changes views,
 * run must execute on the thread that owns them.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.AppStrings;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.PrefKeys;
import com.hj.classes.Models.SessionRecord;
import com.hj.classes.Models.SessionTotal;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RecordingTimerTask implements Runnable {

    /**
     * Supplies, through its activity field, every piece of state this runnable reads and changes;
     * the runnable keeps no state of its own.
     */
    final AudioUpdateTask task;

    /**
     * Only stores the task; nothing on the activity is touched until run is called.
     */
    RecordingTimerTask(AudioUpdateTask task) {
        this.task = task;
    }

    /**
     * The limit checks come before the step at the end, so each run tests the value it is about to
     * display and only then adds this run's step. With productType 2, playbackSpeed 2 and a limit
     * of 60, elapsed is 0, 2, 4 and so on at successive checks, and the limit fires on the 31st
     * run; with any other productType it fires on the 61st.
     */
    @Override
    public void run() {

        // Logs the counter at error level on every run, before either limit is checked.
        Log.e(AppStrings.decodeString(""), task.activity.elapsed + "");

        // Together the two tests admit only a positive limit, so zero or a negative value switches
        // this limit off. This block ends by setting both rate and remainingAllowedSeconds to 0,
        // so when it fires, the rate block below cannot fire in the same run.
        if (task.activity.remainingAllowedSeconds != 0 && task.activity.remainingAllowedSeconds > 0) {

            // Using >= rather than == still triggers when a step larger than 1 skips past the
            // limit; with a limit of 61 and a step of 2, elapsed goes from 60 to 62 and fires at
            // 62.
            if (task.activity.elapsed >= task.activity.remainingAllowedSeconds) {
                // saveResume runs before the player is stopped and playbackPosition is zeroed, so
                // any state it takes from them is still the state at the moment the limit was
                // reached.
                task.activity.saveResume();
                // Stop audio
                task.activity.statusText.setText("");
                task.activity.filePath2 = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.player.seekTo(0L);

                // playbackPosition, bottomBar, bottomPanel and controlsLayout are static on
                // NewRioActivity_Audio, so these changes are seen by every instance that reads
                // those fields.
                NewRioActivity_Audio.playbackPosition = 0;
                task.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE); // Show bottom bar
                NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                // Clear the storage stream
                StreamState.setStream((CBFSStorageStream) null);
                // Called only after StreamState has been given a null stream, so the cleanup runs
                // with no stream registered there.
                task.activity.closePlayerAndCleanup(task.activity.surfaceView);

                // Cancel timers
                if (task.activity.playbackTimer != null) {
                    // Each of the five timers gets the same three steps: cancel stops it, purge
                    // drops its cancelled tasks from its queue, and setting the field to null lets
                    // these null checks skip it when a limit is reached again. A timer that is
                    // already null is skipped.
                    task.activity.playbackTimer.cancel();
                    task.activity.playbackTimer.purge();
                    task.activity.playbackTimer = null;
                }

                if (task.activity.seekTimer != null) {
                    task.activity.seekTimer.cancel();
                    task.activity.seekTimer.purge();
                    task.activity.seekTimer = null;
                }

                if (task.activity.syncTimer != null) {
                    task.activity.syncTimer.cancel();
                    task.activity.syncTimer.purge();
                    task.activity.syncTimer = null;
                }

                if (task.activity.progressTimer != null) {
                    task.activity.progressTimer.cancel();
                    task.activity.progressTimer.purge();
                    task.activity.progressTimer = null;
                }

                if (task.activity.pollTimer != null) {
                    task.activity.pollTimer.cancel();
                    task.activity.pollTimer.purge();
                    task.activity.pollTimer = null;
                }

                // Set resume/auto-start flags
                task.activity.canResume = true;
                // Both flags are true before createPlayer runs, so the new player is built while
                // they are set.
                task.activity.autoStart = true;

                // Recreate player
                task.activity.createPlayer();

                // Record the finished session
                long recordedAt = task.activity.prefs.getLong(PrefKeys.decodeString(""), 0L);

                // Each pass assigns rather than adds, so after the loop totalSeconds holds the
                // last segment's duration; with segments of 30 and 45 it is 45, and with no
                // segments it keeps its previous value.
                task.activity.segments = task.activity.repository.loadRecords(task.activity.userId2, task.activity.meetingId);
                for (int i = 0; i < task.activity.segments.length; i++) {
                    task.activity.totalSeconds = task.activity.segments[i].getDuration();
                }
                // pendingOffset is read here and zeroed only near the end of this block, so its
                // current value goes into sessionSeconds.
                double sessionSeconds = task.activity.totalSeconds + task.activity.pendingOffset;

                Date d = new Date();

                // Locale.ENGLISH fixes any month or day names in the formatted text to English
                // whatever the device locale; the one formatted string feeds all three records.
                SimpleDateFormat sdf = new SimpleDateFormat(AppStrings.decodeString(""),
                        Locale.ENGLISH);

                String formattedDate = sdf.format(d);

                // userId2 is passed as both user id and user name, and userId as owner id.
                SessionRecord cvTable = new SessionRecord();
                cvTable.setMeetingId(task.activity.meetingId);
                cvTable.setTotalSeconds(sessionSeconds);
                cvTable.setDateText(task.activity.currentDateText);
                cvTable.setUserId(task.activity.userId2);
                cvTable.setGroupId(task.activity.groupId);
                cvTable.setRecordedAt(recordedAt);
                cvTable.setElapsedTime(task.activity.elapsedTime2);
                cvTable.setUserName(task.activity.userId2);
                cvTable.setToken(task.activity.accessToken);
                cvTable.setProductType(task.activity.productType);
                cvTable.setSpeed(task.activity.playbackSpeed);
                cvTable.setFormattedDate(formattedDate);
                cvTable.setOwnerId(task.activity.userId);

                // prefs.getLong falls back to 0 when a key is absent, so recordedAt and duration
                // are 0 for a session that was never stored.
                long duration = task.activity.prefs.getLong(PrefKeys.decodeString(""), 0L);

                // The repository's result is raised by the same pendingOffset already added to
                // sessionSeconds.
                double amount = task.activity.repository.calculateAmount(recordedAt, task.activity.userId2, task.activity.meetingId, duration);
                amount = amount + task.activity.pendingOffset;

                SessionTotal cvTable2 = new SessionTotal();
                cvTable2.setTimestamp(recordedAt);
                cvTable2.setMeetingId(task.activity.meetingId);
                cvTable2.setUserId(task.activity.userId2);
                cvTable2.setDuration(duration);
                cvTable2.setTotalSeconds(amount);
                cvTable2.setDateText(formattedDate);

                // Both records go to saveReport in one call, after every field they need has been
                // read.
                task.activity.repository.saveReport(cvTable, cvTable2);

                // Product id from preferences
                long proId = task.activity.prefs.getLong(AppStrings.decodeString(""), 0L);
                // The cast keeps only the low 32 bits, so a stored value above Integer.MAX_VALUE
                // wraps to a negative productId.
                int productId = (int) proId;

                task.activity.items = task.activity.repository.findItems(task.activity.elapsedTime2, task.activity.channelId, task.activity.userId2, task.activity.meetingId, task.activity.userId, task.activity.accessToken);

                // As with segments, each pass overwrites accumulatedAmount, so it ends as the last
                // item's amount, or keeps its old value when findItems returns no items.
                for (int i = 0; i < task.activity.items.length; i++) {
                    task.activity.accumulatedAmount = task.activity.items[i].getAmount();
                }
                // extraDuration is added here and zeroed a few lines below, so it counts toward
                // this MediaRecord only.
                double totalDuration = task.activity.accumulatedAmount + task.activity.extraDuration;

                MediaRecord cvTable3 = new MediaRecord();
                cvTable3.setTotalDuration(totalDuration);
                cvTable3.setTag(formattedDate);
                cvTable3.setAuthor(task.activity.currentDateText);
                cvTable3.setOffset(task.activity.userId2);
                cvTable3.setIndex(productId);
                cvTable3.setFileId(recordedAt);
                cvTable3.setDuration(task.activity.userId2);
                cvTable3.setSize(task.activity.meetingId);
                cvTable3.setFlags(task.activity.groupId);
                cvTable3.setTimestamp(task.activity.elapsedTime2);
                cvTable3.setDescription(task.activity.accessToken);
                cvTable3.setCount(task.activity.userId);

                task.activity.repository.insertMediaRecord(cvTable3);

                // The removal is only persisted once commit runs.
                task.activity.prefsEditor.remove(PrefKeys.decodeString(""));
                task.activity.prefsEditor.commit();

                // Reset session variables
                task.activity.extraDuration = 0.0;
                // The reset has to follow the three writes above, which read meetingId, groupId,
                // elapsedTime2, pendingOffset and extraDuration; zeroing them earlier would store
                // zeros. elapsed restarts at 0, and the step at the end of this run then moves it
                // to 1 or to playbackSpeed.
                task.activity.pendingOffset = 0.0;
                task.activity.elapsed = 0;
                task.activity.meetingId = 0;
                task.activity.groupId = 0;
                task.activity.pendingSession = null;
                task.activity.elapsedTime2 = 0;
                task.activity.rate = 0;

                // With both limits at 0, the checks at the top of later runs stay off until the
                // fields are given positive values again.
                task.activity.remainingAllowedSeconds = 0;
                // The user-facing message is the last step, shown after the records are saved and
                // the fields reset.
                task.activity.label = "";

                // Tell the user the watch time is over
                task.activity.showTimeLimitMessage(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }

        }


        // Runs the same shutdown and recording sequence as the block above, keyed on rate instead
        // of remainingAllowedSeconds. It can fire only when that block did not fire in this run.
        if (task.activity.rate != 0 && task.activity.rate > 0) {

            // Logs the rate limit each run it is active.
            Log.e(AppStrings.decodeString(""), task.activity.rate + "");

            if (task.activity.elapsed >= task.activity.rate) {
                // Same order as the first block: resume state is saved before the player is
                // stopped and released.
                task.activity.saveResume();
                // Stop audio
                task.activity.statusText.setText("");
                task.activity.filePath2 = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.player.seekTo(0L);

                NewRioActivity_Audio.playbackPosition = 0;
                task.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE); // Show bottom bar
                NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                // Clear the storage stream
                StreamState.setStream((CBFSStorageStream) null);
                task.activity.closePlayerAndCleanup(task.activity.surfaceView);

                // Cancel timers
                if (task.activity.playbackTimer != null) {
                    task.activity.playbackTimer.cancel();
                    task.activity.playbackTimer.purge();
                    task.activity.playbackTimer = null;
                }

                if (task.activity.seekTimer != null) {
                    task.activity.seekTimer.cancel();
                    task.activity.seekTimer.purge();
                    task.activity.seekTimer = null;
                }

                if (task.activity.syncTimer != null) {
                    task.activity.syncTimer.cancel();
                    task.activity.syncTimer.purge();
                    task.activity.syncTimer = null;
                }

                if (task.activity.progressTimer != null) {
                    task.activity.progressTimer.cancel();
                    task.activity.progressTimer.purge();
                    task.activity.progressTimer = null;
                }

                if (task.activity.pollTimer != null) {
                    task.activity.pollTimer.cancel();
                    task.activity.pollTimer.purge();
                    task.activity.pollTimer = null;
                }

                // Set resume/auto-start flags
                task.activity.canResume = true;
                task.activity.autoStart = true;

                // Recreate player
                task.activity.createPlayer();

                // Record the finished session
                long recordedAt = task.activity.prefs.getLong(PrefKeys.decodeString(""), 0L);

                task.activity.segments = task.activity.repository.loadRecords(task.activity.userId2, task.activity.meetingId);
                for (int i = 0; i < task.activity.segments.length; i++) {
                    // Here too totalSeconds ends as the last segment's duration, not a sum.
                    task.activity.totalSeconds = task.activity.segments[i].getDuration();
                }
                double sessionSeconds = task.activity.totalSeconds + task.activity.pendingOffset;

                Date d = new Date();

                SimpleDateFormat sdf = new SimpleDateFormat(AppStrings.decodeString(""),
                        Locale.ENGLISH);

                String formattedDate = sdf.format(d);

                SessionRecord cvTable = new SessionRecord();
                cvTable.setMeetingId(task.activity.meetingId);
                cvTable.setTotalSeconds(sessionSeconds);
                cvTable.setDateText(task.activity.currentDateText);
                cvTable.setUserId(task.activity.userId2);
                cvTable.setGroupId(task.activity.groupId);
                cvTable.setRecordedAt(recordedAt);
                cvTable.setElapsedTime(task.activity.elapsedTime2);
                cvTable.setUserName(task.activity.userId2);
                cvTable.setToken(task.activity.accessToken);
                cvTable.setProductType(task.activity.productType);
                cvTable.setSpeed(task.activity.playbackSpeed);
                cvTable.setFormattedDate(formattedDate);
                cvTable.setOwnerId(task.activity.userId);

                long duration = task.activity.prefs.getLong(PrefKeys.decodeString(""), 0L);

                double amount = task.activity.repository.calculateAmount(recordedAt, task.activity.userId2, task.activity.meetingId, duration);
                // As above, pendingOffset is added before it is reset below.
                amount = amount + task.activity.pendingOffset;

                SessionTotal cvTable2 = new SessionTotal();
                cvTable2.setTimestamp(recordedAt);
                cvTable2.setMeetingId(task.activity.meetingId);
                cvTable2.setUserId(task.activity.userId2);
                cvTable2.setDuration(duration);
                cvTable2.setTotalSeconds(amount);
                cvTable2.setDateText(formattedDate);

                task.activity.repository.saveReport(cvTable, cvTable2);

                // Product id from preferences
                long proId = task.activity.prefs.getLong(AppStrings.decodeString(""), 0L);
                int productId = (int) proId;

                task.activity.items = task.activity.repository.findItems(task.activity.elapsedTime2, task.activity.channelId, task.activity.userId2, task.activity.meetingId, task.activity.userId, task.activity.accessToken);

                for (int i = 0; i < task.activity.items.length; i++) {
                    // accumulatedAmount again ends as the last item's amount.
                    task.activity.accumulatedAmount = task.activity.items[i].getAmount();
                }
                double totalDuration = task.activity.accumulatedAmount + task.activity.extraDuration;

                MediaRecord cvTable3 = new MediaRecord();
                cvTable3.setTotalDuration(totalDuration);
                cvTable3.setTag(formattedDate);
                cvTable3.setAuthor(task.activity.currentDateText);
                cvTable3.setOffset(task.activity.userId2);
                cvTable3.setIndex(productId);
                cvTable3.setFileId(recordedAt);
                cvTable3.setTimestamp(task.activity.elapsedTime2);
                cvTable3.setDuration(task.activity.userId2);
                cvTable3.setSize(task.activity.meetingId);
                cvTable3.setFlags(task.activity.groupId);
                cvTable3.setDescription(task.activity.accessToken);
                cvTable3.setCount(task.activity.userId);

                // The MediaRecord carries the same values as in the first block; only the order of
                // its setter calls differs.
                task.activity.repository.insertMediaRecord(cvTable3);

                task.activity.prefsEditor.remove(PrefKeys.decodeString(""));
                task.activity.prefsEditor.commit();

                // Reset session variables
                task.activity.extraDuration = 0.0;
                task.activity.pendingOffset = 0.0;
                task.activity.elapsed = 0;
                task.activity.meetingId = 0;
                task.activity.groupId = 0;
                task.activity.pendingSession = null;
                task.activity.elapsedTime2 = 0;
                // Zeroing rate disarms this block for later runs, and remainingAllowedSeconds is
                // zeroed as well, so neither check fires until new limits are set.
                task.activity.rate = 0;

                task.activity.remainingAllowedSeconds = 0;
                task.activity.label = "";

                // Tell the user the watch time is over
                task.activity.showTimeLimitMessage(task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }

        }
        // The view is looked up on every run, and it shows the value that was just checked, before
        // this run's step is added.
        TextView tv = (TextView) task.activity.findViewById(R.id.textView3);
        tv.setText(AppStrings.decodeString("") + task.activity.elapsed);

        // For productType 2 the counter grows by playbackSpeed per run, so a limit is met in fewer
        // runs at higher speeds; at speed 2, a limit of 60 is reached after 30 steps.
        if (task.activity.productType == 2) {
            task.activity.elapsed = task.activity.elapsed + task.activity.playbackSpeed;
        } else {
            // Every other productType adds exactly 1 per run, so the counter equals the number of
            // runs since the last reset.
            task.activity.elapsed = task.activity.elapsed + 1;
        }

    }
}
