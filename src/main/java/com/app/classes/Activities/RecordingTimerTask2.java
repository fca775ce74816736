/*
 * Runs one tick of a watch-time limit check for the video screen of NewRioActivity, reaching all
 * state through the timer task's activity. When the seconds counter reaches the active limit
 * (accumulatedTime if positive, otherwise elapsed3), it saves resume state, stops and resets the
 * player, hides the playback views, cancels every activity timer, and rebuilds the player. It then
 * writes a MetricsRecord with an ItemMeta and a MediaRecord to the data store, clears per-session
 * fields and shows a "watch time over" dialog. Each tick ends by showing the counter and advancing
 * it by the playback speed or by one.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.R;
import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.storage.StreamState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state of its own; every read and write goes to fields of timerTask.activity, so it
 * shares state with the activity and its other listeners and tasks.
 */
class RecordingTimerTask2 implements Runnable {

    /**
     * Owning task, set once in the constructor; its activity field is the only route to the
     * player, views, prefs and data store.
     */
    final NewRioTimerTask2 timerTask;

    public void run() {
        // The log tag comes from ChapterInfo.decode and is only used for the log line below.
        final String tag = ChapterInfo.decode("");
        Log.e(tag,String.valueOf(timerTask.activity.lastSeconds));
        Log.e(CollageBuilder.decode(""), String.valueOf(timerTask.activity.playbackSpeed));
        // Stop playback and store progress once the allowed watch time is used up
        if(timerTask.activity.accumulatedTime!=0 && timerTask.activity.accumulatedTime>0){
            // Fires once the counter has reached the limit; with accumulatedTime 300, a counter of
            // 299 waits one more tick, and 300 or more runs the stop-and-save sequence.
            if (timerTask.activity.lastSeconds >= timerTask.activity.accumulatedTime) {
                // Runs first, while filePath, the player and the id fields still hold this
                // session's values; everything below clears or replaces them.
                timerTask.activity.saveResumeState();
                timerTask.activity.titleView.setText("");
                timerTask.activity.filePath = null;
                // The player is stopped, released and sought to zero before initPlayer builds a
                // fresh one further down.
                timerTask.activity.player.stop();
                timerTask.activity.player.release();
                timerTask.activity.player.seekTo(0L);
                // currentIndex is static, so this resets the playlist position for every user of
                // the class, not just this instance.
                NewRioActivity.currentIndex = 0;
                timerTask.activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                // hide views
                NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.overlayLayout.setVisibility(View.GONE);
                // Clears the shared storage stream held by StreamState so no later read uses this
                // session's stream.
                StreamState.setStream((CBFSStorageStream) null);
                // Resizes the video surface for the now-empty player area.
                timerTask.activity.fitVideoToHeight(timerTask.activity.videoSurface);
                // Each timer is cancelled so no further tasks run, purged to drop the cancelled
                // tasks from its queue, and nulled so later null checks treat it as gone.
                if (timerTask.activity.positionTimer != null) {
                    timerTask.activity.positionTimer.cancel();
                    timerTask.activity.positionTimer.purge();
                    timerTask.activity.positionTimer = null;
                }
                if (timerTask.activity.progressTimer != null) {
                    timerTask.activity.progressTimer.cancel();
                    timerTask.activity.progressTimer.purge();
                    timerTask.activity.progressTimer = null;
                }
                if (timerTask.activity.timer != null) {
                    timerTask.activity.timer.cancel();
                    timerTask.activity.timer.purge();
                    timerTask.activity.timer = null;
                }
                if (timerTask.activity.autoHideTimer != null) {
                    timerTask.activity.autoHideTimer.cancel();
                    timerTask.activity.autoHideTimer.purge();
                    timerTask.activity.autoHideTimer = null;
                }
                if (timerTask.activity.hideTimer != null) {
                    timerTask.activity.hideTimer.cancel();
                    timerTask.activity.hideTimer.purge();
                    timerTask.activity.hideTimer = null;
                }
                // Both flags are set before initPlayer so the new player is built with them
                // already on.
                timerTask.activity.autoPlay = true;
                timerTask.activity.canSeek = true;
                timerTask.activity.initPlayer();
                // Reads a long from prefs under a key from ChapterInfo.decode, giving 0 when the
                // key is absent; the value is used as the file id in every record below.
                long fileId = timerTask.activity.prefs.getLong(ChapterInfo.decode(""),
                        0);
                // Loads progress records for the session's user, device, file, content and booking
                // ids, which are still set because the reset comes later.
                timerTask.activity.progressRecords = timerTask.activity.dataStore.loadProgressRecords(timerTask.activity.userId,
                        timerTask.activity.deviceId, fileId, timerTask.activity.contentId, timerTask.activity.bookingId);
                // Only the last record's position is left in positionRatio; with an empty array
                // the earlier value of positionRatio stays.
                for (int i = 0; i < timerTask.activity.progressRecords.length; i++) {
                    timerTask.activity.positionRatio = timerTask.activity.progressRecords[i].getPosition();
                }
                // Stored position plus seconds watched this session, for example 120 plus a
                // counter of 30 gives 150.
                double currentPositionRatio = timerTask.activity.positionRatio + timerTask.activity.lastSeconds;
                // Epoch milliseconds, used both as the formatted text below and as the ItemMeta
                // updated time.
                long timestamp = new Date().getTime();

                // The pattern comes from CollageBuilder.decode; Locale.ENGLISH keeps any month or
                // day names in English whatever the device locale.
                DateFormat dateFormat = new SimpleDateFormat(CollageBuilder.decode("")
                        , Locale.ENGLISH);
                String now = dateFormat.format(timestamp);

                // bookingId fills both the booking and session fields, and fileId goes into the
                // elapsed field.
                MetricsRecord handlerInput = new MetricsRecord();
                handlerInput.setUserId(timerTask.activity.userId);
                handlerInput.setValue(currentPositionRatio);
                handlerInput.setDate(timerTask.activity.currentDateText);
                handlerInput.setBookingId(timerTask.activity.bookingId);
                handlerInput.setCourseId(timerTask.activity.courseId);
                handlerInput.setElapsed(fileId);
                handlerInput.setTimestamp(timerTask.activity.elapsedMs);
                handlerInput.setSessionId(timerTask.activity.bookingId);
                handlerInput.setDeviceId(timerTask.activity.deviceId);
                handlerInput.setCount(timerTask.activity.count);
                handlerInput.setRate(timerTask.activity.playbackSpeed);
                handlerInput.setTimestampText(now);
                handlerInput.setContentId(timerTask.activity.contentId);

                long fileId1 = timerTask.activity.prefs.getLong(ChapterInfo.decode(""),
                        0);
                // Stored ratio for this file, booking, user and the second prefs value, plus the
                // session counter; for example 40 plus 30 gives 70.
                double currentBufferedRatio = timerTask.activity.dataStore.loadRatio(fileId,
                        timerTask.activity.bookingId, timerTask.activity.userId, fileId1) + timerTask.activity.lastSeconds;
                ItemMeta metricsItemInput = new ItemMeta();
                metricsItemInput.setEnd(fileId);
                metricsItemInput.setUserId(timerTask.activity.userId);
                metricsItemInput.setBookingId(timerTask.activity.bookingId);
                metricsItemInput.setStartTime(fileId1);
                metricsItemInput.setRatio(currentBufferedRatio);
                metricsItemInput.setUpdated(timestamp);
                // The metrics row and its item metadata are passed to saveMetrics together in one
                // call.
                timerTask.activity.dataStore.saveMetrics(handlerInput, metricsItemInput);
                // Read with 0 as the default, then narrowed to int for the MediaRecord index; a
                // long beyond the int range would wrap on that cast.
                long currentItemIndex12 = timerTask.activity.prefs.getLong(CollageBuilder.decode(""),
                        0);
                int currentItemCount12 = (int) currentItemIndex12;
                // Loaded after saveMetrics, so the records can reflect the row just written if
                // loadRecords reads the same store.
                timerTask.activity.records = timerTask.activity.dataStore.loadRecords(
                        timerTask.activity.elapsedMs,
                        currentItemIndex12,
                        timerTask.activity.bookingId,
                        fileId,
                        timerTask.activity.contentId,
                        timerTask.activity.deviceId);
                // As with the progress loop, bufferedRatio keeps only the last record's value and
                // is left unchanged when no records return.
                for (int i = 0; i < timerTask.activity.records.length; i++) {
                    timerTask.activity.bufferedRatio = timerTask.activity.records[i].getBufferedRatio();
                }
                // pendingOffset is added once here and zeroed below, so it is not counted again in
                // a later session; for example 70 plus 5 gives 75.
                double totalBufferedRatio = timerTask.activity.bufferedRatio + timerTask.activity.pendingOffset;

                // The setters map the session values as written: title is bookingId as text, size
                // is userId, flags is courseId and description is deviceId.
                MediaRecord handlerInput1 = new MediaRecord();
                handlerInput1.setRate(totalBufferedRatio);

                handlerInput1.setTag(now);
                handlerInput1.setAuthor(timerTask.activity.currentDateText);
                handlerInput1.setTitle(String.valueOf(timerTask.activity.bookingId));
                handlerInput1.setIndex(currentItemCount12);
                handlerInput1.setFileId(fileId);
                handlerInput1.setBookingId(timerTask.activity.bookingId);
                handlerInput1.setSize(timerTask.activity.userId);
                handlerInput1.setFlags(timerTask.activity.courseId);
                handlerInput1.setTimestamp(timerTask.activity.elapsedMs);
                handlerInput1.setDescription(timerTask.activity.deviceId);
                handlerInput1.setContentId(timerTask.activity.contentId);
                timerTask.activity.dataStore.insertRecord(handlerInput1);
                // Drops the prefs entry under the ChapterInfo.decode key; commit writes it
                // synchronously and its boolean result is ignored.
                timerTask.activity.prefsEditor.remove(ChapterInfo.decode(""));
                timerTask.activity.prefsEditor.commit();
                // These fields are cleared only after all three records are built, since those
                // records read them.
                timerTask.activity.pendingOffset = 0;
                timerTask.activity.lastSeconds = 0;
                timerTask.activity.lastPosition2 = 0;
                timerTask.activity.userId = 0;
                timerTask.activity.courseId = 0;
                timerTask.activity.pendingTag = null;
                timerTask.activity.elapsedMs = 0;
                timerTask.activity.elapsed3 = 0;
                // With both limits at 0, neither branch can fire again until a new limit is set,
                // because each requires a value above 0.
                timerTask.activity.accumulatedTime = 0;
                timerTask.activity.selectedUrl ="";
                // The dialog comes last, after state is saved and cleared, with its text from the
                // activity's resources.
                timerTask.activity.showMessageDialog(
                        timerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }
        }else{

            // Reached only when accumulatedTime is 0 or negative; elapsed3 then serves as the
            // limit, and it is logged on every tick while positive.
            if(timerTask.activity.elapsed3!=0 && timerTask.activity.elapsed3>0){
                Log.e(CollageBuilder.decode(""), String.valueOf(timerTask.activity.elapsed3));
                // Same test as the other branch with elapsed3 as the limit: with elapsed3 600, the
                // sequence runs from a counter of 600 on.
                if (timerTask.activity.lastSeconds >= timerTask.activity.elapsed3) {
                    // From here on the steps match the accumulatedTime branch, in the same order
                    // and for the same reasons.
                    timerTask.activity.saveResumeState();
                    timerTask.activity.titleView.setText("");
                    timerTask.activity.filePath = null;
                    timerTask.activity.player.stop();
                    timerTask.activity.player.release();
                    timerTask.activity.player.seekTo(0L);
                    NewRioActivity.currentIndex = 0;
                    timerTask.activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                    // hide views
                    NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.overlayLayout.setVisibility(View.GONE);
                    StreamState.setStream((CBFSStorageStream) null);
                    timerTask.activity.fitVideoToHeight(timerTask.activity.videoSurface);
                    // Same cancel, purge and null pattern for each of the five timers.
                    if (timerTask.activity.positionTimer != null) {
                        timerTask.activity.positionTimer.cancel();
                        timerTask.activity.positionTimer.purge();
                        timerTask.activity.positionTimer = null;
                    }
                    if (timerTask.activity.progressTimer != null) {
                        timerTask.activity.progressTimer.cancel();
                        timerTask.activity.progressTimer.purge();
                        timerTask.activity.progressTimer = null;
                    }
                    if (timerTask.activity.timer != null) {
                        timerTask.activity.timer.cancel();
                        timerTask.activity.timer.purge();
                        timerTask.activity.timer = null;
                    }
                    if (timerTask.activity.autoHideTimer != null) {
                        timerTask.activity.autoHideTimer.cancel();
                        timerTask.activity.autoHideTimer.purge();
                        timerTask.activity.autoHideTimer = null;
                    }
                    if (timerTask.activity.hideTimer != null) {
                        timerTask.activity.hideTimer.cancel();
                        timerTask.activity.hideTimer.purge();
                        timerTask.activity.hideTimer = null;
                    }
                    timerTask.activity.autoPlay = true;
                    timerTask.activity.canSeek = true;
                    timerTask.activity.initPlayer();
                    // File id read from prefs as above, defaulting to 0.
                    long fileId = timerTask.activity.prefs.getLong(ChapterInfo.decode(""),
                            0);
                    timerTask.activity.progressRecords = timerTask.activity.dataStore.loadProgressRecords(timerTask.activity.userId,
                            timerTask.activity.deviceId, fileId, timerTask.activity.contentId, timerTask.activity.bookingId);
                    for (int i = 0; i < timerTask.activity.progressRecords.length; i++) {
                        timerTask.activity.positionRatio = timerTask.activity.progressRecords[i].getPosition();
                    }
                    // Last stored position plus the session counter, as in the other branch.
                    double currentPositionRatio = timerTask.activity.positionRatio + timerTask.activity.lastSeconds;
                    long timestamp = new Date().getTime();

                    DateFormat dateFormat = new SimpleDateFormat(CollageBuilder.decode("")
                            , Locale.ENGLISH);
                    String now = dateFormat.format(timestamp);

                    MetricsRecord handlerInput = new MetricsRecord();
                    handlerInput.setUserId(timerTask.activity.userId);
                    handlerInput.setValue(currentPositionRatio);
                    handlerInput.setDate(timerTask.activity.currentDateText);
                    handlerInput.setBookingId(timerTask.activity.bookingId);
                    handlerInput.setCourseId(timerTask.activity.courseId);
                    handlerInput.setElapsed(fileId);
                    handlerInput.setTimestamp(timerTask.activity.elapsedMs);
                    handlerInput.setSessionId(timerTask.activity.bookingId);
                    handlerInput.setDeviceId(timerTask.activity.deviceId);
                    handlerInput.setCount(timerTask.activity.count);
                    handlerInput.setRate(timerTask.activity.playbackSpeed);
                    handlerInput.setTimestampText(now);
                    handlerInput.setContentId(timerTask.activity.contentId);

                    long fileId1 = timerTask.activity.prefs.getLong(ChapterInfo.decode(""),
                            0);
                    // Stored ratio plus the counter, as above.
                    double currentBufferedRatio = timerTask.activity.dataStore.loadRatio(fileId,
                            timerTask.activity.bookingId, timerTask.activity.userId, fileId1) + timerTask.activity.lastSeconds;
                    ItemMeta metricsItemInput = new ItemMeta();
                    metricsItemInput.setEnd(fileId);
                    metricsItemInput.setUserId(timerTask.activity.userId);
                    metricsItemInput.setBookingId(timerTask.activity.bookingId);
                    metricsItemInput.setStartTime(fileId1);
                    metricsItemInput.setRatio(currentBufferedRatio);
                    metricsItemInput.setUpdated(timestamp);
                    timerTask.activity.dataStore.saveMetrics(handlerInput, metricsItemInput);
                    long currentItemIndex12 = timerTask.activity.prefs.getLong(CollageBuilder.decode(""),
                            0);
                    int currentItemCount12 = (int) currentItemIndex12;
                    timerTask.activity.records = timerTask.activity.dataStore.loadRecords(
                            timerTask.activity.elapsedMs,
                            currentItemIndex12,
                            timerTask.activity.bookingId,
                            fileId,
                            timerTask.activity.contentId,
                            timerTask.activity.deviceId);
                    for (int i = 0; i < timerTask.activity.records.length; i++) {
                        timerTask.activity.bufferedRatio = timerTask.activity.records[i].getBufferedRatio();
                    }
                    // pendingOffset is added here and reset to 0 a few steps later.
                    double totalBufferedRatio = timerTask.activity.bufferedRatio + timerTask.activity.pendingOffset;

                    MediaRecord handlerInput1 = new MediaRecord();
                    handlerInput1.setRate(totalBufferedRatio);

                    handlerInput1.setTag(now);
                    handlerInput1.setAuthor(timerTask.activity.currentDateText);
                    handlerInput1.setTitle(String.valueOf(timerTask.activity.bookingId));
                    handlerInput1.setIndex(currentItemCount12);
                    handlerInput1.setFileId(fileId);
                    handlerInput1.setTimestamp(timerTask.activity.elapsedMs);
                    handlerInput1.setBookingId(timerTask.activity.bookingId);
                    handlerInput1.setSize(timerTask.activity.userId);
                    handlerInput1.setFlags(timerTask.activity.courseId);
                    handlerInput1.setDescription(timerTask.activity.deviceId);
                    handlerInput1.setContentId(timerTask.activity.contentId);
                    // Inserted before prefs and fields are cleared, since the record is built from
                    // them.
                    timerTask.activity.dataStore.insertRecord(handlerInput1);
                    timerTask.activity.prefsEditor.remove(ChapterInfo.decode(""));
                    timerTask.activity.prefsEditor.commit();
                    timerTask.activity.pendingOffset = 0;
                    timerTask.activity.lastSeconds = 0;
                    timerTask.activity.lastPosition2 = 0;
                    timerTask.activity.userId = 0;
                    timerTask.activity.courseId = 0;
                    timerTask.activity.pendingTag = null;
                    timerTask.activity.elapsedMs = 0;
                    // Zeroing both limits keeps either branch from firing again on later ticks.
                    timerTask.activity.elapsed3 = 0;
                    timerTask.activity.accumulatedTime = 0;
                    timerTask.activity.selectedUrl ="";
                    timerTask.activity.showMessageDialog(timerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

                }
            }

        }


        ((TextView) timerTask.activity.findViewById(R.id.timerText1)).setText(CollageBuilder.decode("")+ timerTask.activity.lastSeconds);
        // The counter is shown before it advances, and this runs even right after a reset, so it
        // then shows 0 and moves to 1 or to the speed.
        if(timerTask.activity.count==2) {

            // In mode 2 the counter grows by the playback speed; for example 10 with a speed of 2
            // becomes 12, otherwise it grows by one.
            timerTask.activity.lastSeconds = timerTask.activity.lastSeconds + (timerTask.activity.playbackSpeed);
        }
        else {
            timerTask.activity.lastSeconds = timerTask.activity.lastSeconds + 1;
        }

    }

    /**
     * Stores the owning task so run can reach the activity through it.
     */
    RecordingTimerTask2(NewRioTimerTask2 timerTask) {
        this.timerTask = timerTask;
    }
}
