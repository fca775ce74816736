/*
 * Reacts to ExoPlayer events for NewRioActivity by reading and writing the activity's fields and
 * views directly. When playback ends, it tears down the player, surface and five timers, then
 * calls initPlayer. It writes progress and media records through the activity's dataStore using
 * values from shared preferences, removes the stored resume entry, resets the session fields and
 * finishes the activity. When the player becomes ready, it records the duration, fills the seek
 * bar and time labels, schedules the progress task and applies the fullscreen or windowed layout.
 * Video size changes are saved to preferences before relayout, and player errors are shown in a
 * dialog.
 */
package com.app.classes.Activities;

import android.view.ViewGroup;
import android.view.View;

import androidx.core.content.ContextCompat;

import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.TrackList;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class NewRioPlaybackListener implements Player.Listener {
    final NewRioActivity activity;

    NewRioPlaybackListener(NewRioActivity activity) {
        this.activity = activity;
    }

    /**
     * n is a Player state constant: 4 is STATE_ENDED and 3 is STATE_READY. The two blocks are
     * separate ifs, so any other state does nothing.
     */
    @Override
    public void onPlaybackStateChanged(int n) {
        // playback reached the end: store progress and close the player
        if (n == 4) {
            // The whole ended branch sits in one try, so an exception at any step skips everything
            // after it, including finish(), and is only printed.
            try {
                NewRioActivity newRioActivity;
                this.activity.resetVideoSurface();
                this.activity.titleView.setText("");
                this.activity.filePath = null;
                this.activity.player.stop();
                this.activity.player.release();
                this.activity.player.seekTo(0L);
                // currentIndex is static, so resetting it to 0 lets the next ready event set the
                // seek bar maximum again.
                NewRioActivity.currentIndex = 0;
                this.activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.overlayLayout.setVisibility(View.GONE);
                // The cast on null selects the clearStream overload that takes a
                // CBFSStorageStream.
                StreamState.clearStream((CBFSStorageStream) null);
                this.activity.releaseVideoSurface(this.activity.videoSurface);
                // Each of the five timers is cancelled, purged of its cancelled tasks and set to
                // null. The null checks skip timers that were never started. The same sequence
                // runs again just before finish().
                if (this.activity.positionTimer != null) {
                    this.activity.positionTimer.cancel();
                    this.activity.positionTimer.purge();
                    this.activity.positionTimer = null;
                }
                if (this.activity.progressTimer != null) {
                    this.activity.progressTimer.cancel();
                    this.activity.progressTimer.purge();
                    this.activity.progressTimer = null;
                }
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                    this.activity.timer.purge();
                    this.activity.timer = null;
                }
                if (this.activity.autoHideTimer != null) {
                    this.activity.autoHideTimer.cancel();
                    this.activity.autoHideTimer.purge();
                    this.activity.autoHideTimer = null;
                }
                if (this.activity.hideTimer != null) {
                    this.activity.hideTimer.cancel();
                    this.activity.hideTimer.purge();
                    this.activity.hideTimer = null;
                }
                this.activity.autoPlay = true;
                this.activity.canSeek = true;
                this.activity.initPlayer();
                // deviceId is null when the preference is absent. It feeds both queries and every
                // record built below.
                this.activity.deviceId = this.activity.prefs.getString(TrackList.decodeString(""), null);
                // resumePosition defaults to 0 when the key is missing. It is passed to both
                // queries and stored as the metrics record's resume position, the item's end time
                // and the media record's duration.
                long resumePosition = this.activity.prefs.getLong(ResumeContent.decodeString(""), 0L);
                // The query result replaces progressRecords on the activity. A null result would
                // throw at the loop and jump to the catch.
                this.activity.progressRecords = this.activity.dataStore.queryProgressRecords(this.activity.userId, this.activity.deviceId, resumePosition, this.activity.contentId, this.activity.bookingId);
                // Each pass overwrites positionRatio, so only the last record's position survives;
                // for example, positions 10.0 then 25.5 leave 25.5. An empty result keeps the
                // previous value.
                for (int i = 0; i < this.activity.progressRecords.length; ++i) {
                    newRioActivity = this.activity;
                    newRioActivity.positionRatio = newRioActivity.progressRecords[i].getPosition();
                }
                // Progress is the last stored position plus lastSeconds, e.g. 25.5 + 4.0 = 29.5.
                double d = this.activity.positionRatio + this.activity.lastSeconds;
                Date date = new Date();
                // The date pattern comes from a decoded string, and Locale.ENGLISH keeps month and
                // day names independent of the device language. The same text goes into both the
                // metrics record and the item metadata.
                String string = new SimpleDateFormat(TrackList.decodeString(""), Locale.ENGLISH).format(date);
                MetricsRecord metricsRecord = new MetricsRecord();
                metricsRecord.setUserId(this.activity.userId);
                metricsRecord.setProgress(d);
                metricsRecord.setDate(this.activity.currentDateText);
                metricsRecord.setBooking(this.activity.bookingId);
                metricsRecord.setCourseId(this.activity.courseId);
                metricsRecord.setResumePosition(resumePosition);
                metricsRecord.setElapsed(this.activity.elapsedMs);
                metricsRecord.setKey(this.activity.bookingId);
                metricsRecord.setDeviceId(this.activity.deviceId);
                metricsRecord.setCount(this.activity.count);
                metricsRecord.setSpeed(this.activity.playbackSpeed);
                metricsRecord.setTimestamp(string);
                metricsRecord.setContentId(this.activity.contentId);
                long startTime = this.activity.prefs.getLong(ResumeContent.decodeString(""), 0L);
                // ratio is the dataStore's stored progress ratio plus lastSeconds, built the same
                // way as the metrics progress above.
                double ratio = this.activity.dataStore.getProgressRatio(resumePosition, this.activity.bookingId, this.activity.userId, startTime)
                        + this.activity.lastSeconds;
                ItemMeta itemMeta = new ItemMeta();
                itemMeta.setEndTime(resumePosition);
                itemMeta.setUserId(this.activity.userId);
                itemMeta.setBookingId(this.activity.bookingId);
                itemMeta.setStartTime(startTime);
                itemMeta.setRatio(ratio);
                itemMeta.setTimestamp(string);
                // saveProgress receives the metrics record and the item metadata together, and
                // both carry the same timestamp text.
                this.activity.dataStore.saveProgress(metricsRecord, itemMeta);
                long recordIndex = this.activity.prefs.getLong(TrackList.decodeString(""), 0L);
                // The watch-record query combines elapsed time, the record index from preferences,
                // booking, resume position, content and device.
                this.activity.records = this.activity.dataStore.queryWatchRecords(this.activity.elapsedMs, recordIndex, this.activity.bookingId, resumePosition, this.activity.contentId, this.activity.deviceId);
                // The long record index is narrowed to int for the media record, so values outside
                // int range wrap.
                int n2 = (int) recordIndex;
                // Like the loop above, only the last record's duration remains in bufferedRatio,
                // and an empty result keeps the old value.
                for (int i = 0; i < this.activity.records.length; ++i) {
                    NewRioActivity newRioActivity2 = this.activity;
                    newRioActivity2.bufferedRatio = newRioActivity2.records[i].getDuration();
                }
                // d2 adds pendingOffset, and the long cast at setSize truncates toward zero, e.g.
                // 12.0 + 3.7 = 15.7 becomes 15.
                double d2 = this.activity.bufferedRatio + this.activity.pendingOffset;
                MediaRecord mediaRecord = new MediaRecord();
                mediaRecord.setSize((long) d2);
                // The epoch milliseconds come from the same Date that produced the text timestamp,
                // so both fields describe one instant.
                mediaRecord.setTimestamp(date.getTime());
                mediaRecord.setCurrentDate(this.activity.currentDateText);
                mediaRecord.setBooking(this.activity.bookingId);
                mediaRecord.setIndex(n2);
                mediaRecord.setDuration(resumePosition);
                mediaRecord.setEnd(this.activity.bookingId);
                mediaRecord.setUserId(this.activity.userId);
                mediaRecord.setCourse(this.activity.courseId);
                mediaRecord.setElapsed(this.activity.elapsedMs);
                mediaRecord.setDevice(this.activity.deviceId);
                mediaRecord.setContent(this.activity.contentId);
                this.activity.dataStore.saveMediaRecord(mediaRecord);
                // commit() writes synchronously, so the resume entry is gone from preferences
                // before the field resets and finish() run.
                this.activity.prefsEditor.remove(ResumeContent.decodeString(""));
                this.activity.prefsEditor.commit();
                // Session fields go back to zero, null, false or a new Date. userId, courseId,
                // deviceId-based records and elapsedMs have already been read by every record
                // above, so clearing them here does not affect what was saved.
                this.activity.pendingOffset = 0.0;
                this.activity.lastSeconds = 0.0;
                this.activity.watchRatio = 0.0;
                this.activity.userId = 0L;
                this.activity.courseId = 0L;
                this.activity.pendingTag = null;
                this.activity.elapsedMs = 0L;
                this.activity.elapsed3 = 0.0;
                this.activity.accumulatedTime = 0.0;
                this.activity.watchTime = 0L;
                this.activity.lastPosition = 0.0;
                this.activity.lastTime = 0L;
                this.activity.errorMessage2 = null;
                this.activity.extraCount = 0L;
                this.activity.createdAt = new Date();
                this.activity.lastUpdateTime = 0L;
                this.activity.accountId = 0L;
                this.activity.bufferTime = 0L;
                this.activity.itemId = 0L;
                this.activity.lastError = null;
                this.activity.endTimeText = null;
                this.activity.isPaused = false;
                this.activity.lastSeekPos = 0L;
                this.activity.remoteTime = 0L;
                this.activity.elapsed2 = 0.0;
                this.activity.currentUrl = null;
                this.activity.bufferStart = 0L;
                this.activity.durationMs = 0L;
                this.activity.elapsed3 = 0.0;
                this.activity.accessMode = 0L;
                this.activity.allowedHours = 0L;
                this.activity.accumulatedTime = 0.0;
                this.activity.createdAt = new Date();
                this.activity.lastCheck = 0L;
                this.activity.lastUpdateTime = 0L;
                this.activity.accountId = 0L;
                this.activity.bufferTime = 0L;
                this.activity.itemId = 0L;
                this.activity.lastError = null;
                this.activity.endTimeText = null;
                this.activity.isPaused = false;
                this.activity.lastSeekPos = 0L;
                this.activity.remoteTime = 0L;
                this.activity.elapsed2 = 0.0;
                this.activity.currentUrl = null;
                this.activity.bufferStart = 0L;
                this.activity.durationMs = 0L;
                this.activity.elapsed3 = 0.0;
                this.activity.userId = 0L;
                this.activity.courseId = 0L;
                this.activity.pendingTag = null;
                this.activity.accumulatedTime = 0.0;
                this.activity.createdAt = new Date();
                this.activity.lastCheck = 0L;
                // selectedUrl is reset to an empty string, while currentUrl is set to null.
                this.activity.selectedUrl = "";
                // A second pass over the same five timers just before finishing. Each is already
                // null unless something assigned it after the first pass, for example during
                // initPlayer.
                if (this.activity.positionTimer != null) {
                    this.activity.positionTimer.cancel();
                    this.activity.positionTimer.purge();
                    this.activity.positionTimer = null;
                }
                if (this.activity.progressTimer != null) {
                    this.activity.progressTimer.cancel();
                    this.activity.progressTimer.purge();
                    this.activity.progressTimer = null;
                }
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                    this.activity.timer.purge();
                    this.activity.timer = null;
                }
                if (this.activity.autoHideTimer != null) {
                    this.activity.autoHideTimer.cancel();
                    this.activity.autoHideTimer.purge();
                    this.activity.autoHideTimer = null;
                }
                if (this.activity.hideTimer != null) {
                    this.activity.hideTimer.cancel();
                    this.activity.hideTimer.purge();
                    this.activity.hideTimer = null;
                }
                this.activity.finish();
            } catch (Exception exception) {
                try {
                    exception.printStackTrace();
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
            }
        }
        // player is ready: update duration, progress and fullscreen state
        if (n != 3) {
            return;
        }
        try {
            try {
                // itemId is refreshed from preferences and becomes the metrics record's resume
                // position.
                this.activity.itemId = this.activity.prefs.getLong(TrackList.decodeString(""), 0L);
                // playbackPosition receives the total media duration in milliseconds, not the
                // current position. startClock is that duration in whole seconds, truncated, e.g.
                // 125900 ms gives 125.
                this.activity.playbackPosition = this.activity.player.getDuration();
                this.activity.startClock = TimeUnit.MILLISECONDS.toSeconds(this.activity.playbackPosition);
                MetricsRecord metricsRecord2 = new MetricsRecord();
                metricsRecord2.setCourseId(this.activity.courseId);
                metricsRecord2.setSeconds(String.valueOf(this.activity.startClock));
                metricsRecord2.setResumePosition(this.activity.itemId);
                metricsRecord2.setDeviceId(this.activity.deviceId);
                // Only course, duration seconds as text, resume position and device are set on
                // this record before updateMetrics.
                this.activity.dataStore.updateMetrics(metricsRecord2);
                // nextTime is the current position in milliseconds and drives both the start-time
                // label and the seek bar progress.
                this.activity.nextTime = this.activity.player.getCurrentPosition();
                // The seek bar maximum is set only while currentIndex is 0, so later ready events
                // keep it. The int cast wraps for durations beyond int range.
                if (NewRioActivity.currentIndex == 0) {
                    this.activity.seekBar.setMax((int) this.activity.playbackPosition);
                    NewRioActivity.currentIndex = 1;
                }
                this.activity.finalTimeText.setText(this.activity.formatDuration(this.activity.playbackPosition));
                this.activity.txtStartTime.setText(this.activity.formatElapsed(this.activity.nextTime));
                this.activity.seekBar.setProgress((int) this.activity.nextTime);
                // progressTask runs 100 ms later on delayHandler, and each ready event posts it
                // again.
                this.activity.delayHandler.postDelayed(this.activity.progressTask, 100L);
                boolean active = this.activity.isActive;
                // When isActive is false, the windowed layout is applied: the flags are cleared to
                // 0 so the system bars show, the action bar returns, and adjustVideoSize sizes the
                // surface before returning.
                if (!this.activity.isActive) {
                    this.activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_fullscreen_open));
                    this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    if (this.activity.getSupportActionBar() != null) {
                        this.activity.getSupportActionBar().show();
                    }
                    this.activity.adjustVideoSize();
                    return;
                }
                this.activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_fullscreen_close));
                // 4102 is SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096) | SYSTEM_UI_FLAG_FULLSCREEN (4) |
                // SYSTEM_UI_FLAG_HIDE_NAVIGATION (2), which hides the status and navigation bars
                // in sticky immersive mode.
                this.activity.getWindow().getDecorView().setSystemUiVisibility(4102);
                if (this.activity.getSupportActionBar() != null) {
                    this.activity.getSupportActionBar().hide();
                }
                ViewGroup.LayoutParams layoutParams = this.activity.videoSurface.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the surface fills its parent in
                // both directions.
                layoutParams.width = -1;
                layoutParams.height = -1;
                this.activity.videoSurface.setLayoutParams(layoutParams);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Width and height are stored under two decoded keys. apply() writes asynchronously, and
        // the surface is then resized for the new dimensions.
        this.activity.prefsEditor.putInt(ResumeContent.decodeString(""), videoSize.width);
        this.activity.prefsEditor.putInt(TrackList.decodeString(""), videoSize.height);
        this.activity.prefsEditor.apply();
        this.activity.adjustVideoSize();
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        try {
            // The message comes from the player's own getPlayerError, not from the exception
            // passed in. A null error shows no dialog.
            ExoPlaybackException error = this.activity.player.getPlayerError();
            if (error != null) {
                this.activity.showMessageDialog(error.getMessage());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
