/*
 * Player.Listener that drives the audio screen from ExoPlayer callbacks by reading and writing the
 * fields of the NewRioActivity_Audio instance it holds. A player error shows the player's own
 * error message. When playback ends, it saves the resume point, releases the player, and stops the
 * five timers. It then loads records from the repository, stores a metrics record with its item
 * metadata and a media record, clears one preference entry and the session fields, and finishes
 * the activity. When the player becomes ready, it stores the duration, fills the time labels and
 * seek bar, and schedules the activity's update runnable.
 */
package com.app.classes.Activities;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

    class AudioPlaybackListener implements Player.Listener {
        
        /**
         * Activity whose player, views, timers, preferences and repository are used directly; the
         * listener keeps no state of its own.
         */
        final NewRioActivity_Audio activity;

        AudioPlaybackListener(final NewRioActivity_Audio activity) {
            this.activity = activity;
        }



        @Override
        public void onPlayerError(PlaybackException error) {
            try {
                // The error is read back from the player rather than taken from the callback
                // parameter; when the player reports none, nothing is shown, and any exception
                // here is only printed.
                ExoPlaybackException playError =  activity.player.getPlayerError();
                if(playError != null) {
                    String message = playError.getMessage();
                    activity.showPlayerError(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Only assigned inside the catch blocks, where it holds the caught exception for
            // printing.
            Exception e;
            // Playback finished: release the player, store the usage records and close the screen
            if(playbackState == Player.STATE_ENDED) {
                // saveResume runs before the player is stopped and released; any exception in this
                // block skips every later step, including finish(), and is only printed.
                try {
                    activity.saveResume();
                    activity.statusText.setText("");
                    activity.filePath2 = null;
                    activity.player.stop();
                    activity.player.release();
                    activity.player.seekTo(0);
                    // Static flag shared with the ready branch: resetting it to 0 makes the next
                    // STATE_READY set the seek bar maximum again.
                    NewRioActivity_Audio.playbackPosition = 0;
                    activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                    NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                    StreamState.setStream(null);
                    activity.clearSurface(activity.surfaceView);
                    // Each timer is cancelled so no further runs are scheduled, purged so its
                    // queue drops the cancelled tasks, and set to null; the null check skips
                    // timers that were never created.
                    if (activity.playbackTimer != null) {
                        activity.playbackTimer.cancel();
                        activity.playbackTimer.purge();
                        activity.playbackTimer = null;
                    }

                    if (activity.seekTimer != null) {
                        activity.seekTimer.cancel();
                        activity.seekTimer.purge();
                        activity.seekTimer = null;
                    }

                    if (activity.syncTimer != null) {
                        activity.syncTimer.cancel();
                        activity.syncTimer.purge();
                        activity.syncTimer = null;
                    }

                    if (activity.progressTimer != null) {
                        activity.progressTimer.cancel();
                        activity.progressTimer.purge();
                        activity.progressTimer = null;
                    }

                    if (activity.pollTimer != null) {
                        activity.pollTimer.cancel();
                        activity.pollTimer.purge();
                        activity.pollTimer = null;
                    }
                    activity.canResume = true;
                    activity.autoStart = true;

                    activity.createPlayer();
                    // The token is read under RatingDao's key and is null when the entry is
                    // missing, and that null is then stored as the access token.
                    String token = activity.prefs.getString(RatingDao.lookupKey(""), null);
                    activity.accessToken = token;
                    // Start timestamp from preferences, 0 when absent; it is passed to every
                    // repository call below.
                    long startTimestamp = activity.prefs.getLong(DownloadStore2.lookupKey(""), 0L);
                    activity.segments = activity.repository.loadRecords(activity.meetingId, activity.accessToken, startTimestamp, activity.userId, activity.userId2);
                    // Assignment, not a sum: after the loop totalSeconds holds the last record's
                    // duration, e.g. durations 40 and 75 leave 75, and an empty array leaves the
                    // previous value unchanged.
                    for(int i = 0; i < activity.segments.length; i++) {
                        activity.totalSeconds = activity.segments[i].getDuration();
                    }

                    // Example: totalSeconds 75 and pendingOffset 12.5 give a total time of 87.5.
                    double totalTime = activity.totalSeconds + activity.pendingOffset;
                    Date date = new Date();
                    // The pattern string comes from RatingDao.lookupKey, and this one formatted
                    // date is stored on all three records below.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat(RatingDao.lookupKey(""), Locale.ENGLISH);
                    String formattedDate = dateFormatter.format(date);
                    MetricsRecord record = new MetricsRecord();
                    record.setMeetingId(activity.meetingId);
                    record.setTotalTime(totalTime);
                    record.setDateText(activity.currentDateText);
                    record.setUserId(activity.userId2);
                    record.setGroupId(activity.groupId);
                    record.setStartTime(startTimestamp);
                    record.setElapsed(activity.elapsedTime2);
                    record.setAccountId(activity.userId2);
                    record.setToken(activity.accessToken);
                    record.setProductType(activity.productType);
                    record.setPlaybackSpeed(activity.playbackSpeed);
                    record.setDate(formattedDate);
                    record.setUser(activity.userId);
                    // Read with the same DownloadStore2 key as the start timestamp, and stored as
                    // the item length.
                    long length = activity.prefs.getLong(DownloadStore2.lookupKey(""), 0L);
                    // Example: computeTotal returning 200.0 with pendingOffset 12.5 gives 212.5
                    // for the metadata total.
                    double total = activity.repository.computeTotal(startTimestamp, activity.userId2, activity.meetingId, length) + activity.pendingOffset;
                    ItemMeta meta = new ItemMeta();
                    meta.setTimestamp(startTimestamp);
                    meta.setMeetingId(activity.meetingId);
                    meta.setUserId(activity.userId2);
                    meta.setLength(length);
                    meta.setTotal(total);
                    meta.setDate(formattedDate);
                    // The metrics record and its metadata are saved together in a single
                    // repository call.
                    activity.repository.saveMetrics(record, meta);
                    String style2 = RatingDao.lookupKey("");
                    long longValue = activity.prefs.getLong(style2, 0L);
                    // longValue is read under RatingDao's key and is also used below as the media
                    // record index.
                    activity.items = activity.repository.loadSegments(activity.elapsedTime2, longValue, activity.userId2, startTimestamp, activity.userId, activity.accessToken);
                    // Same pattern as the first loop: accumulatedAmount ends as the last item's
                    // amount, or keeps its old value when the array is empty.
                    for(int i = 0; i < activity.items.length; i++) {
                        activity.accumulatedAmount = activity.items[i].getAmount();
                    }

                    // Example: a last amount of 30 plus an extraDuration of 5 gives 35 as the
                    // media record total time.
                    double accumulated = activity.accumulatedAmount + activity.extraDuration;
                    MediaRecord mediaRecord = new MediaRecord();
                    mediaRecord.setTotalTime(accumulated);
                    mediaRecord.setTag(formattedDate);
                    mediaRecord.setAuthor(activity.currentDateText);
                    mediaRecord.setOffset(activity.userId2);
                    // Narrowing cast keeps only the low 32 bits, so a value above
                    // Integer.MAX_VALUE wraps to a different int.
                    mediaRecord.setIndex((int) longValue);
                    mediaRecord.setFileId(startTimestamp);
                    mediaRecord.setDuration(activity.userId2);
                    mediaRecord.setSize(activity.meetingId);
                    mediaRecord.setFlags(activity.groupId);
                    mediaRecord.setTimestamp(activity.elapsedTime2);
                    mediaRecord.setDescription(activity.accessToken);
                    mediaRecord.setCount(activity.userId);
                    activity.repository.saveMediaRecord(mediaRecord);
                    // Removes the entry read with the DownloadStore2 key above; commit writes
                    // synchronously, so the removal is stored before finish() runs.
                    activity.prefsEditor.remove(DownloadStore2.lookupKey(""));
                    activity.prefsEditor.commit();
                    // Session values are cleared only after all three records are built and saved,
                    // because the records read them; clearing earlier would save zeros.
                    activity.extraDuration = 0.0D;
                    activity.pendingOffset = 0.0D;
                    activity.bufferedTime = 0.0D;
                    activity.meetingId = 0L;
                    activity.groupId = 0L;
                    activity.currentSession = null;
                    activity.elapsedTime2 = 0L;
                    activity.rate = 0.0D;
                    activity.remainingAllowedSeconds = 0.0D;
                    activity.lastBookmarkTime = 0L;
                    activity.savedProgress = 0.0D;
                    activity.lastPlayedTime = 0L;
                    activity.currentSegment = null;
                    activity.playCount = 0L;
                    activity.currentDate2 = new Date();
                    activity.endTime = 0L;
                    activity.resumePosition = 0L;
                    activity.lastSeek = 0L;
                    activity.channelId = 0L;
                    activity.currentRef = null;
                    activity.endDateText = null;
                    activity.isProductValid = false;
                    activity.lastTimestamp = 0L;
                    activity.durationMillis = 0L;
                    activity.pendingDuration = 0.0D;
                    activity.pendingKey = null;
                    activity.maxSeconds = 0L;
                    activity.maxWatchTime = 0L;
                    activity.rate = 0.0D;
                    activity.accessMode = 0L;
                    activity.allowedHours = 0L;
                    activity.remainingAllowedSeconds = 0.0D;
                    activity.currentDate2 = new Date();
                    activity.elapsedTime = 0L;

                    activity.endTime = 0L;
                    activity.resumePosition = 0L;
                    activity.lastSeek = 0L;
                    activity.channelId = 0L;
                    activity.currentRef = null;
                    activity.endDateText = null;
                    activity.isProductValid = false;
                    activity.lastTimestamp = 0L;
                    activity.durationMillis = 0L;
                    activity.pendingDuration = 0.0D;
                    activity.pendingKey = null;
                    activity.maxSeconds = 0L;
                    activity.maxWatchTime = 0L;
                    activity.rate = 0.0D;
                    activity.meetingId = 0L;
                    activity.groupId = 0L;
                    activity.currentSession = null;
                    activity.remainingAllowedSeconds = 0.0D;
                    activity.currentDate2 = new Date();
                    activity.elapsedTime = 0L;
                    activity.label = "";
                    // Closes the screen; reached only when every step above completed without an
                    // exception.
                    activity.finish();
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception e2) {
                        e = e2;
                        e.printStackTrace();
                    }
                }
            }

            // STATE_ENDED also reaches this check and returns here, so only STATE_READY continues;
            // idle and buffering states do nothing.
            if(playbackState != Player.STATE_READY) {
                return;
            }

            // Player ready: record the duration and start the progress updates
            try {
                try {
                    // channelId is read under RatingDao's key and saved as the start time of the
                    // metrics-only record.
                    activity.channelId = activity.prefs.getLong(RatingDao.lookupKey(""), 0L);
                    activity.duration = activity.player.getDuration();
                    // Truncating conversion, e.g. 125,900 ms becomes 125 s.
                    activity.durationSecs = TimeUnit.MILLISECONDS.toSeconds(activity.duration);
                    MetricsRecord meta = new MetricsRecord();
                    meta.setGroupId(activity.groupId);
                    meta.setDuration(activity.durationSecs);
                    meta.setStartTime(activity.channelId);
                    meta.setToken(activity.accessToken);
                    // Runs on every transition into STATE_READY, for instance after buffering, so
                    // this metrics-only record can be saved more than once per track.
                    activity.repository.saveMetricsOnly(meta);
                    activity.currentPosition = activity.player.getCurrentPosition();
                    // The static flag limits setting the seek bar maximum to the first ready state
                    // after a reset; the seek bar works in milliseconds cast to int.
                    if(NewRioActivity_Audio.playbackPosition == 0) {
                        activity.seekBar.setMax((int) activity.duration);
                        NewRioActivity_Audio.playbackPosition = 1;
                    }

                    activity.finalTimeView.setText(activity.formatDuration(activity.duration));
                    activity.startTimeView.setText(activity.formatElapsed(activity.currentPosition));
                    activity.seekBar.setProgress((int) activity.currentPosition);
                    // Starts the activity's periodic updates after 100 ms through its handler;
                    // each ready transition posts the runnable again.
                    activity.playbackHandler.postDelayed(activity.updateRunnable, 100L);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } catch (Exception e5) {
                e = e5;
                e.printStackTrace();
            }
        }
    }
