/*
 * Reacts to player events for the local player activity; all the state it reads and changes lives
 * on that activity and its static layouts. On state 4 it ends the session. It stops and releases
 * the player, resets the controls, cancels the timers and re-initialises the player. It then
 * writes playback metrics, a time record and a media record through `activity.database`, clears
 * the session fields and returns to `MainActivity`. On state 3 it records the duration, syncs the
 * seek bar and time labels, and applies the fullscreen or windowed layout. Video size changes are
 * kept in preferences before a resize, and player errors are shown as a message.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.PlaybackMetrics;
import com.hj.classes.Models.TimeRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.SettingKeys;
import com.hj.classes.storage.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class PlayerListener implements Player.Listener {
    final NewRioActivity_Local activity;

    PlayerListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        try {
            // Every step of the end-of-session branch sits in one try block. An exception at any
            // step skips everything after it, including the database writes and the return to
            // `MainActivity`.
            if (state == 4) {
                try {
                    activity.clearPlaybackState();
                    activity.statusText.setText("");
                    activity.currentLabel = null;
                    activity.player.stop();
                    activity.player.release();
                    activity.player.seekTo(0L);
                    // Putting the static `playbackState` back to 0 makes the next state-3 event
                    // set the seek bar maximum again.
                    NewRioActivity_Local.playbackState = 0;
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                    NewRioActivity_Local.bottomBar.setVisibility(View.GONE);
                    // Drops the storage stream held by `StreamHolder` so it is not reused by the
                    // next playback.
                    StreamHolder.setActiveStream((CBFSStorageStream) null);
                    NewRioActivity_Local.updateVideoSurface(activity, activity.videoSurface);

                    // Each timer is cancelled, purged and nulled. The null checks allow for timers
                    // that `PlayPauseClickListener` already cleared on pause.
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer.purge();
                        activity.countdownTimer = null;
                    }
                    if (activity.bufferTimer != null) {
                        activity.bufferTimer.cancel();
                        activity.bufferTimer.purge();
                        activity.bufferTimer = null;
                    }
                    if (activity.positionTimer != null) {
                        activity.positionTimer.cancel();
                        activity.positionTimer.purge();
                        activity.positionTimer = null;
                    }
                    if (activity.fadeTimer != null) {
                        activity.fadeTimer.cancel();
                        activity.fadeTimer.purge();
                        activity.fadeTimer = null;
                    }
                    if (activity.clockTimer != null) {
                        activity.clockTimer.cancel();
                        activity.clockTimer.purge();
                        activity.clockTimer = null;
                    }
                    // Both flags go back to true before `initPlayer()`, so
                    // `PlayPauseClickListener` ignores taps until `firstRun` is cleared elsewhere.
                    activity.autoPlay = true;
                    activity.firstRun = true;
                    activity.initPlayer();
                    NewRioActivity_Local act = activity;
                    String tokenKey = SettingKeys.settingKey("");
                    act.authToken = act.prefs.getString(tokenKey, null);
                    // `startTime` defaults to 0 when the preference is missing. It is reused as
                    // the query argument, the metrics start time, the `TimeRecord` id and the
                    // `MediaRecord` file id.
                    long startTime = activity.prefs.getLong(PrefKeys.prefKey(""), 0L);
                    NewRioActivity_Local act2 = activity;
                    act2.entries = act2.database.queryEntries(activity.sessionId, activity.authToken, startTime, activity.courseId, activity.accountId2);

                    // Each pass overwrites `storedTime`, so it ends with the last entry's value.
                    // With an empty array it keeps whatever value it had before.
                    for (int idx = 0; idx < activity.entries.length; ++idx) {
                        NewRioActivity_Local act3 = activity;
                        act3.storedTime = act3.entries[idx].getValue();
                    }

                    Date now = new Date();
                    String datePattern = SettingKeys.settingKey("");
                    String formatted = (new SimpleDateFormat(datePattern, Locale.ENGLISH)).format(now);
                    // For example, a `storedTime` of 120.0 and a `pendingTime` of 30.5 give a
                    // total of 150.5.
                    double total = activity.storedTime + activity.pendingTime;
                    PlaybackMetrics metrics = new PlaybackMetrics();
                    metrics.setSessionId(activity.sessionId);
                    metrics.setTotalTime(total);
                    metrics.setCurrentDate(activity.currentDateText);
                    metrics.setAccountId(activity.accountId2);
                    metrics.setDurationMs(activity.durationMs);
                    metrics.setStartTime(startTime);
                    metrics.setPlanId(activity.expectedPlanId);
                    metrics.setUserId(activity.accountId2);
                    metrics.setAuthToken(activity.authToken);
                    metrics.setPosition(activity.maxViewsSetting);
                    metrics.setSpeed(activity.playbackSpeed);
                    metrics.setFormattedDate(formatted);
                    metrics.setCourseId(activity.courseId);
                    // This reads the same preference key as `startTime`, so both hold the same
                    // value unless the preference changes between the two reads.
                    long currentTime = activity.prefs.getLong(PrefKeys.prefKey(""), 0L);
                    // The session total is the database's summed duration for this account and
                    // session, plus `pendingTime` that has not yet been written.
                    double sessionTotal = activity.database.sumDuration(startTime, activity.accountId2, activity.sessionId, currentTime) + activity.pendingTime;
                    TimeRecord timeRecord = new TimeRecord();
                    timeRecord.setId(startTime);
                    timeRecord.setSessionId(activity.sessionId);
                    timeRecord.setAccountId(activity.accountId2);
                    timeRecord.setLastUpdated(currentTime);
                    timeRecord.setElapsed(sessionTotal);
                    timeRecord.setDate(formatted);
                    // Metrics and the time record are written together before the second query,
                    // which reads records for the same plan, account, start time and course.
                    activity.database.saveRecords(metrics, timeRecord);
                    long syncTime = activity.prefs.getLong(SettingKeys.settingKey(""), 0L);
                    activity.secondRecords = activity.database.queryRecords(activity.expectedPlanId, syncTime, activity.accountId2, startTime, activity.courseId, activity.authToken);

                    // Same last-value pattern as above: `storedSeconds` ends with the final
                    // record's seconds, or stays unchanged when no record comes back.
                    for (int i = 0; i < activity.secondRecords.length; ++i) {
                        activity.storedSeconds = activity.secondRecords[i].getSeconds();
                    }

                    double secondTotal = activity.storedSeconds + activity.pendingSeconds;
                    MediaRecord mediaRecord = new MediaRecord();
                    mediaRecord.setElapsed(secondTotal);
                    mediaRecord.setTag(formatted);
                    mediaRecord.setAuthor(activity.currentDateText);
                    mediaRecord.setAccountId(activity.accountId2);
                    // The cast keeps only the low 32 bits of `syncTime`, so a value above
                    // `Integer.MAX_VALUE` wraps to a different int.
                    mediaRecord.setIndex((int) syncTime);
                    mediaRecord.setFileId(startTime);
                    mediaRecord.setDuration(activity.accountId2);
                    mediaRecord.setSize(activity.sessionId);
                    mediaRecord.setFlags(activity.durationMs);
                    mediaRecord.setTimestamp(activity.expectedPlanId);
                    mediaRecord.setDescription(activity.authToken);
                    mediaRecord.setCount(activity.courseId);
                    activity.database.saveMediaRecord(mediaRecord);
                    // The preference is removed and committed before the session fields are
                    // cleared and the activity finishes.
                    String removedKey = PrefKeys.prefKey("");
                    activity.prefsEditor.remove(removedKey);
                    activity.prefsEditor.commit();
                    // Resets the per-session fields to zero, null, an empty string or a fresh
                    // `Date`. Their values were already persisted above, and the next session
                    // starts from these defaults.
                    activity.pendingSeconds = 0.0;
                    activity.pendingTime = 0.0;
                    activity.playedTotal = 0.0;
                    activity.sessionId = 0L;
                    activity.durationMs = 0L;
                    activity.currentUrl = null;
                    activity.expectedPlanId = 0L;
                    activity.runningTotal = 0.0;
                    activity.runningMinutes = 0.0;
                    activity.positionMs = 0L;
                    activity.runningAverage = 0.0;
                    activity.lastPosition = 0L;
                    activity.currentTitle2 = null;
                    activity.endTime = 0L;
                    activity.currentDate = new Date();
                    activity.elapsedSeconds = 0L;
                    activity.planId = 0L;
                    activity.accountId = 0L;
                    activity.bookingId = 0L;
                    activity.lastUri = null;
                    activity.endDateText = null;
                    activity.cancelled = false;
                    activity.lastPosition2 = 0L;
                    activity.lastDuration = 0L;
                    activity.runningDelta = 0.0;
                    activity.localPath = null;
                    activity.durationSeconds = 0L;
                    activity.bytesRead = 0L;
                    activity.runningTotal = 0.0;
                    activity.licenseType = 0L;
                    activity.elapsedTime = 0L;
                    activity.runningMinutes = 0.0;
                    activity.currentDate = new Date();
                    activity.pausedPosition = 0L;
                    activity.elapsedSeconds = 0L;
                    activity.planId = 0L;
                    activity.accountId = 0L;
                    activity.bookingId = 0L;
                    activity.lastUri = null;
                    activity.endDateText = null;
                    activity.cancelled = false;
                    activity.lastPosition2 = 0L;
                    activity.lastDuration = 0L;
                    activity.runningDelta = 0.0;
                    activity.localPath = null;
                    activity.durationSeconds = 0L;
                    activity.bytesRead = 0L;
                    activity.runningTotal = 0.0;
                    activity.sessionId = 0L;
                    activity.durationMs = 0L;
                    activity.currentUrl = null;
                    activity.runningMinutes = 0.0;
                    activity.currentDate = new Date();
                    activity.pausedPosition = 0L;
                    activity.accountName = "";
                    // Returns to `MainActivity` with flag 67108864 and finishes this activity, so
                    // the end branch never leaves the player screen open.
                    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    intent.setFlags(67108864);
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This is a separate `if`, not an `else`, so it is checked on every state change
            // independently of the branch above.
            if (state == 3) {
                try {
                    // `bookingId` falls back to 0 when the preference is absent, and it is stored
                    // as the metrics start time below.
                    activity.bookingId = activity.prefs.getLong(SettingKeys.settingKey(""), 0L);
                    activity.duration = activity.player.getDuration();
                    // `TimeUnit` truncates: a duration of 90,500 ms gives a `durationSec` of 90.
                    activity.durationSec = TimeUnit.MILLISECONDS.toSeconds(activity.duration);
                    PlaybackMetrics metrics = new PlaybackMetrics();
                    metrics.setDurationMs(activity.durationMs);
                    metrics.setDurationSeconds(activity.durationSec);
                    metrics.setStartTime(activity.bookingId);
                    metrics.setAuthToken(activity.authToken);
                    activity.database.saveMetrics(metrics);
                    activity.currentPosition = activity.player.getCurrentPosition();
                    // The seek bar maximum is set only once per playback, guarded by the static
                    // `playbackState`. The int cast overflows for durations above
                    // `Integer.MAX_VALUE` milliseconds.
                    if (NewRioActivity_Local.playbackState == 0) {
                        activity.seekBar.setMax((int) activity.duration);
                        NewRioActivity_Local.playbackState = 1;
                    }

                    activity.finalTimeTextView.setText(NewRioActivity_Local.formatDuration(activity, activity.duration));
                    activity.startTimeTextView.setText(NewRioActivity_Local.formatTime(activity, activity.currentPosition));
                    activity.seekBar.setProgress((int) activity.currentPosition);
                    // Schedules `retryTask` on `handler3` to run 100 ms after each state-3 event.
                    activity.handler3.postDelayed(activity.retryTask, 100L);
                    // Fullscreen layout: close icon, system UI flags 4102, action bar hidden, and
                    // the video surface set to -1 in both dimensions.
                    if (activity.isFullscreen) {
                        activity.coverImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
                        activity.getWindow().getDecorView().setSystemUiVisibility(4102);
                        if (activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().hide();
                        }

                        ViewGroup.LayoutParams params = activity.videoSurface.getLayoutParams();
                        params.width = -1;
                        params.height = -1;
                        activity.videoSurface.setLayoutParams(params);
                    } else {
                        // Windowed layout: open icon, system UI flags cleared to 0, action bar
                        // shown, and the surface size recomputed by `resizeVideoView()`.
                        activity.coverImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                        if (activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().show();
                        }

                        activity.resizeVideoView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        activity.prefsEditor.putInt(PrefKeys.prefKey(""), videoSize.width);
        activity.prefsEditor.putInt(SettingKeys.settingKey(""), videoSize.height);
        activity.prefsEditor.apply();
        activity.resizeVideoView();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            ExoPlaybackException playerError = activity.player.getPlayerError();
            if (playerError != null) {
                String errorMessage = playerError.getMessage();
                activity.showMessage(errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }
}
