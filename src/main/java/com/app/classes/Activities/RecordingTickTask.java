/*
 * Runs one tick of a playback counter, lastPosition2, against two time limits kept on the activity
 * behind controller: accumulatedTime and elapsed3. When the counter reaches either limit, the tick
 * saves resume state, stops and releases the player, swaps the static layouts back to the
 * placeholder, cancels the activity's timers and calls initPlayer. It then writes a MetricsRecord
 * with an ItemMeta and a MediaRecord through dataStore, clears a preference key, zeroes the
 * counters and shows a message. After both checks it displays the counter in textView3 and
 * advances it. All state lives in fields of the activity and in static fields of NewRioActivity,
 * so the task itself keeps only the controller reference.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.TrackList;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PreferenceKeys;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each run changes views (text, images, visibility), so Android requires it to run on the main
 * thread.
 */
class RecordingTickTask implements Runnable {
    final RecordingController controller;


    RecordingTickTask(RecordingController recordingcontroller) {
        controller = recordingcontroller;

    }

    /**
     * Order matters: both limit checks run before the counter is shown and advanced, so on a tick
     * that hits a limit textView3 shows 0.0 and the counter then moves to 1.0 (or to the speed
     * when count is 2).
     */
    public void run() {


        // These two log lines only print the counter and the speed under tags from decodeKey and
        // decodeText; they change no state.
        android.util.Log.e(TrackList.decodeKey(""),"" + controller.activity.lastPosition2);
        android.util.Log.e(PreferenceKeys.decodeText(""),"" + controller.activity.playbackSpeed);
        // Limit reached: stop playback, store the session and reset the counters
        if (controller.activity.accumulatedTime != 0.0 && controller.activity.accumulatedTime > 0.0) {


            // The enclosing check passes only for a positive accumulatedTime, so zero or a
            // negative value skips the block. With a limit of 600.0, a counter at 600.0 or above
            // triggers it, and 599.0 does nothing this tick.
            if (controller.activity.lastPosition2 >= controller.activity.accumulatedTime) {
                // Runs first, while the player, filePath and titleView still refer to the item
                // that has just finished.
                controller.activity.saveResumeState();
                controller.activity.titleView.setText("");
                controller.activity.filePath = null;

                // The current player is stopped and released here; initPlayer further down sets up
                // the next one.
                controller.activity.player.stop();

                controller.activity.player.release();

                controller.activity.player.seekTo(0);
                // currentIndex and the three layouts below are static on NewRioActivity, so these
                // changes are seen by every user of those fields, not only this activity instance.
                NewRioActivity.currentIndex = 0;

                controller.activity.playIcon.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.overlayLayout.setVisibility(View.GONE);

                // cleanup stream
                StreamState.setStream((CBFSStorageStream) null);
                // The shared stream in StreamState has just been cleared, and the video surface is
                // reset after it.
                NewRioActivity.resetVideoSurface(controller.activity, controller.activity.videoSurface);

                // Each timer is cancelled, purged and set to null. Cancel stops its scheduled
                // tasks, purge drops them from the queue, and null lets later code test whether a
                // timer exists. A cancelled Timer cannot be scheduled again, so a new one has to
                // be created.
                if(controller.activity.positionTimer != null) {
                    controller.activity.positionTimer.cancel();
                    controller.activity.positionTimer.purge();
                    controller.activity.positionTimer = null;
                }

                if(controller.activity.progressTimer != null) {
                    controller.activity.progressTimer.cancel();
                    controller.activity.progressTimer.purge();
                    controller.activity.progressTimer = null;
                }

                if(controller.activity.timer != null) {
                    controller.activity.timer.cancel();
                    controller.activity.timer.purge();
                    controller.activity.timer = null;
                }
                if(controller.activity.autoHideTimer != null) {
                    controller.activity.autoHideTimer.cancel();
                    controller.activity.autoHideTimer.purge();
                    controller.activity.autoHideTimer = null;
                }

                if(controller.activity.hideTimer != null) {
                    controller.activity.hideTimer.cancel();
                    controller.activity.hideTimer.purge();
                    controller.activity.hideTimer = null;
                }

                // Both flags are already true when initPlayer runs.
                controller.activity.autoPlay = true;
                controller.activity.canSeek = true;

                controller.activity.initPlayer();
                // l2 is read with a default of 0 and used as the start time in both records and as
                // a query key. The same key is removed near the end of the block, so it must be
                // read here.
                long l2 = controller.activity.prefs.getLong(TrackList.decodeKey(""),0);
                controller.activity.progressRecords = controller.activity.dataStore.queryProgress(controller.activity.userId, controller.activity.deviceId, l2, controller.activity.contentId, controller.activity.bookingId);

                // The loop leaves positionRatio at the last record's position. An empty result
                // keeps whatever value positionRatio already had.
                for (int i = 0; i < controller.activity.progressRecords.length; i++) {

                    controller.activity.positionRatio = controller.activity.progressRecords[i].getPosition();
                }

                // The long cast truncates toward zero: a stored position of 120.0 plus lastSeconds
                // of 35.7 gives 155.7, which is saved as 155.
                double d3 = controller.activity.positionRatio + controller.activity.lastSeconds;
                Date date = new Date();
                // Formatting with Locale.ENGLISH keeps the output independent of the device
                // locale. The same string s goes into both records.
                String s = new SimpleDateFormat(PreferenceKeys.decodeText(""), Locale.ENGLISH).format(date);
                MetricsRecord progressrecord1 = new MetricsRecord();
                progressrecord1.setUserId(controller.activity.userId);
                progressrecord1.setTotal((long) d3);
                progressrecord1.setDate(controller.activity.currentDateText);
                progressrecord1.setBookingId(controller.activity.bookingId);
                progressrecord1.setCourseId(controller.activity.courseId);
                progressrecord1.setStartTime(l2);
                progressrecord1.setElapsed(controller.activity.elapsedMs);
                progressrecord1.setBookingRef(controller.activity.bookingId);
                progressrecord1.setDeviceId(controller.activity.deviceId);
                progressrecord1.setCount(controller.activity.count);
                progressrecord1.setRate(controller.activity.playbackSpeed);
                progressrecord1.setTimestamp(s);
                progressrecord1.setContentId(controller.activity.contentId);
                // l3 comes from the same preferences call as l2 and is stored as the ItemMeta end
                // time.
                long l3 = controller.activity.prefs.getLong(TrackList.decodeKey(""),0);
                // d4 is dataStore.computeTotal for this start, booking, user and end, plus
                // lastSeconds. It stays a double and goes into setRatio.
                double d4 = controller.activity.dataStore.computeTotal(l2, controller.activity.bookingId, controller.activity.userId, l3) + controller.activity.lastSeconds;
                ItemMeta trackmetadata1 = new ItemMeta();
                trackmetadata1.setStartTime(l2);
                trackmetadata1.setUserId(controller.activity.userId);
                trackmetadata1.setBookingId(controller.activity.bookingId);
                trackmetadata1.setEndTime(l3);
                trackmetadata1.setRatio(d4);
                // The update time comes from the same Date that produced s, so the timestamp text
                // and the millisecond value describe one instant.
                trackmetadata1.setUpdated(date.getTime());
                controller.activity.dataStore.saveSession(progressrecord1, trackmetadata1);
                // l4 is read from a second preference key. It is passed whole to queryRecords but
                // narrowed to int for setIndex, so a value outside the int range wraps around.
                long l4 = controller.activity.prefs.getLong(PreferenceKeys.decodeText(""),0);
                int j = (int) l4;
                controller.activity.records = controller.activity.dataStore.queryRecords(controller.activity.elapsedMs, l4, controller.activity.bookingId, l2, controller.activity.contentId, controller.activity.deviceId);

                // As above, the last record wins; an empty array keeps the previous bufferedRatio.
                for (int k = 0; k < controller.activity.records.length; k++) {

                    controller.activity.bufferedRatio = controller.activity.records[k].getBufferedRatio();
                }

                // Truncated like d3: for example 40.0 + 2.9 = 42.9 is stored as 42.
                double d5 = controller.activity.bufferedRatio + controller.activity.pendingOffset;
                MediaRecord sessionrecord1 = new MediaRecord();
                sessionrecord1.setLength((long) d5);
                sessionrecord1.setTag(s);
                sessionrecord1.setAuthor(controller.activity.currentDateText);
                sessionrecord1.setOffset(controller.activity.bookingId);
                sessionrecord1.setIndex(j);
                sessionrecord1.setFileId(l2);
                sessionrecord1.setDuration(controller.activity.bookingId);
                sessionrecord1.setSize(controller.activity.userId);
                sessionrecord1.setFlags(controller.activity.courseId);
                sessionrecord1.setTimestamp(controller.activity.elapsedMs);
                sessionrecord1.setDescription(controller.activity.deviceId);
                sessionrecord1.setCount(controller.activity.contentId);
                // The limit path makes two writes in turn: saveSession for the metrics pair, then
                // insertRecord for the media record.
                controller.activity.dataStore.insertRecord(sessionrecord1);
                // Removing the key that was read into l2, then calling commit, writes the change
                // synchronously; later getLong calls for it return the default 0.
                controller.activity.prefsEditor.remove(TrackList.decodeKey(""));
                controller.activity.prefsEditor.commit();
                // Counters and ids are zeroed only after both records have read them. Zeroing
                // accumulatedTime and elapsed3 disables both limit checks until something sets
                // them positive again, and it stops the second block from firing in this same
                // tick.
                controller.activity.pendingOffset = 0.0;
                controller.activity.lastSeconds = 0.0;
                controller.activity.lastPosition2 = 0.0;
                controller.activity.userId = 0;
                controller.activity.courseId = 0;
                controller.activity.pendingTag = null;
                controller.activity.elapsedMs = 0;
                controller.activity.elapsed3 = 0.0;
                controller.activity.accumulatedTime = 0.0;

                controller.activity.selectedUrl = "";

                // The message dialog comes last, after all playback state has been reset.
                controller.activity.showMessageDialog(controller.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }



        // Second limit: same stop, store and reset as above

        if (controller.activity.elapsed3 != 0.0 && controller.activity.elapsed3 > 0.0) {
            // Logs the second limit before it is compared with the counter.
            android.util.Log.e(PreferenceKeys.decodeText(""),"" + controller.activity.elapsed3);
            // The same stop, store and reset sequence, keyed on elapsed3. It can only fire if the
            // first block did not already zero elapsed3 during this tick.
            if (controller.activity.lastPosition2 >= controller.activity.elapsed3) {
                // As in the first block, resume state is saved before the player and filePath are
                // cleared.
                controller.activity.saveResumeState();
                controller.activity.titleView.setText("");
                controller.activity.filePath = null;

                controller.activity.player.stop();

                controller.activity.player.release();

                controller.activity.player.seekTo(0);
                NewRioActivity.currentIndex = 0;

                controller.activity.playIcon.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.overlayLayout.setVisibility(View.GONE);

                // cleanup stream
                StreamState.setStream((CBFSStorageStream) null);
                NewRioActivity.resetVideoSurface(controller.activity, controller.activity.videoSurface);

                // The same cancel, purge and null steps, so a fresh Timer is needed before any of
                // these can schedule again.
                if(controller.activity.positionTimer != null) {
                    controller.activity.positionTimer.cancel();
                    controller.activity.positionTimer.purge();
                    controller.activity.positionTimer = null;
                }

                if(controller.activity.progressTimer != null) {
                    controller.activity.progressTimer.cancel();
                    controller.activity.progressTimer.purge();
                    controller.activity.progressTimer = null;
                }

                if(controller.activity.timer != null) {
                    controller.activity.timer.cancel();
                    controller.activity.timer.purge();
                    controller.activity.timer = null;
                }
                if(controller.activity.autoHideTimer != null) {
                    controller.activity.autoHideTimer.cancel();
                    controller.activity.autoHideTimer.purge();
                    controller.activity.autoHideTimer = null;
                }

                if(controller.activity.hideTimer != null) {
                    controller.activity.hideTimer.cancel();
                    controller.activity.hideTimer.purge();
                    controller.activity.hideTimer = null;
                }

                controller.activity.autoPlay = true;
                controller.activity.canSeek = true;

                // A new player is set up after the old one was released and the flags were set.
                controller.activity.initPlayer();
                long l2 = controller.activity.prefs.getLong(TrackList.decodeKey(""),0);
                // Depends on userId and the other ids still holding their values; they are zeroed
                // only at the end of this block.
                controller.activity.progressRecords = controller.activity.dataStore.queryProgress(controller.activity.userId, controller.activity.deviceId, l2, controller.activity.contentId, controller.activity.bookingId);

                for (int i = 0; i < controller.activity.progressRecords.length; i++) {

                    controller.activity.positionRatio = controller.activity.progressRecords[i].getPosition();
                }

                double d3 = controller.activity.positionRatio + controller.activity.lastSeconds;
                Date date = new Date();
                String s = new SimpleDateFormat(PreferenceKeys.decodeText(""), Locale.ENGLISH).format(date);
                MetricsRecord progressrecord1 = new MetricsRecord();
                progressrecord1.setUserId(controller.activity.userId);
                progressrecord1.setTotal((long) d3);
                progressrecord1.setDate(controller.activity.currentDateText);
                progressrecord1.setBookingId(controller.activity.bookingId);
                progressrecord1.setCourseId(controller.activity.courseId);
                progressrecord1.setStartTime(l2);
                progressrecord1.setElapsed(controller.activity.elapsedMs);
                progressrecord1.setBookingRef(controller.activity.bookingId);
                progressrecord1.setDeviceId(controller.activity.deviceId);
                progressrecord1.setCount(controller.activity.count);
                progressrecord1.setRate(controller.activity.playbackSpeed);
                progressrecord1.setTimestamp(s);
                progressrecord1.setContentId(controller.activity.contentId);
                long l3 = controller.activity.prefs.getLong(TrackList.decodeKey(""),0);
                // d4 is built as in the first block: computeTotal plus lastSeconds, kept as a
                // double.
                double d4 = controller.activity.dataStore.computeTotal(l2, controller.activity.bookingId, controller.activity.userId, l3) + controller.activity.lastSeconds;
                ItemMeta trackmetadata1 = new ItemMeta();
                trackmetadata1.setStartTime(l2);
                trackmetadata1.setUserId(controller.activity.userId);
                trackmetadata1.setBookingId(controller.activity.bookingId);
                trackmetadata1.setEndTime(l3);
                trackmetadata1.setRatio(d4);
                trackmetadata1.setUpdated(date.getTime());
                controller.activity.dataStore.saveSession(progressrecord1, trackmetadata1);
                // The second preference value, narrowed to int for setIndex and passed whole to
                // queryRecords.
                long l4 = controller.activity.prefs.getLong(PreferenceKeys.decodeText(""),0);
                int j = (int) l4;
                controller.activity.records = controller.activity.dataStore.queryRecords(controller.activity.elapsedMs, l4, controller.activity.bookingId, l2, controller.activity.contentId, controller.activity.deviceId);

                for (int k = 0; k < controller.activity.records.length; k++) {

                    controller.activity.bufferedRatio = controller.activity.records[k].getBufferedRatio();
                }

                double d5 = controller.activity.bufferedRatio + controller.activity.pendingOffset;
                MediaRecord sessionrecord1 = new MediaRecord();
                sessionrecord1.setLength((long) d5);
                sessionrecord1.setTag(s);
                sessionrecord1.setAuthor(controller.activity.currentDateText);
                sessionrecord1.setOffset(controller.activity.bookingId);
                sessionrecord1.setIndex(j);
                sessionrecord1.setFileId(l2);
                // Setters run in a different order than in the first block; each sets its own
                // field, so the stored record is the same.
                sessionrecord1.setTimestamp(controller.activity.elapsedMs);
                sessionrecord1.setDuration(controller.activity.bookingId);
                sessionrecord1.setSize(controller.activity.userId);
                sessionrecord1.setFlags(controller.activity.courseId);
                sessionrecord1.setDescription(controller.activity.deviceId);
                sessionrecord1.setCount(controller.activity.contentId);
                // The media record is inserted after saveSession, then the key read into l2 is
                // removed and committed.
                controller.activity.dataStore.insertRecord(sessionrecord1);
                controller.activity.prefsEditor.remove(TrackList.decodeKey(""));
                controller.activity.prefsEditor.commit();
                // Same reset as the first block, including both limits, so neither check runs
                // again until a positive limit is set.
                controller.activity.pendingOffset = 0.0;
                controller.activity.lastSeconds = 0.0;
                controller.activity.lastPosition2 = 0.0;
                controller.activity.userId = 0;
                controller.activity.courseId = 0;
                controller.activity.pendingTag = null;
                controller.activity.elapsedMs = 0;
                controller.activity.elapsed3 = 0.0;
                controller.activity.accumulatedTime = 0.0;

                controller.activity.selectedUrl = "";

                // The message is shown after the reset, as in the first block.
                controller.activity.showMessageDialog(controller.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }


        // Show the counter, then advance it (by the playback speed when count is 2)
        TextView textView3 = controller.activity.findViewById(R.id.textView3);
        // Shows the value before it is advanced, so the text is one step behind the counter after
        // this tick.
        textView3.setText(PreferenceKeys.decodeText("") + controller.activity.lastPosition2);

        // When count is 2 the counter moves by playbackSpeed (with speed 1.5, 10.0 becomes 11.5);
        // any other count adds 1.
        if (controller.activity.count == 2) {
            controller.activity.lastPosition2 = controller.activity.lastPosition2 + controller.activity.playbackSpeed;
        } else {
            controller.activity.lastPosition2 = controller.activity.lastPosition2 + 1;
        }


    }
}
