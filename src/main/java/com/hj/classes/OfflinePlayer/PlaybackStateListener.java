/*
 * Reacts to ExoPlayer state changes for NewRioActivity_Audio_Local. When playback ends it saves
 * the resume point and tears down the player, surface, stream and five timers. It then rebuilds
 * the player, writes session metrics, item metadata and a media record through owner.repository,
 * removes one preference entry, resets per-session fields and returns to MainActivity. When the
 * player becomes ready it records the duration, sets the seek bar and time labels, and schedules
 * hideControlsTask. Player errors are shown as a message. All state it reads and writes belongs to
 * the owner activity and its static views.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class PlaybackStateListener implements Player.Listener {
    final NewRioActivity_Audio_Local owner;

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        String decode;
        long j10;
        // Player.STATE_ENDED; the resume state is saved first, while filePath and the player still
        // hold the finished item.
        if (playbackState == Player.STATE_ENDED) {
            try {
                this.owner.saveResumeState();
                this.owner.statusText.setText("");
                this.owner.filePath = null;
                this.owner.player.stop();
                this.owner.player.release();
                this.owner.player.seekTo(0L);
                // playState 0 means the seek bar max is not yet set; the ready branch sets the max
                // and moves it to 1, so the next item sets its own max.
                NewRioActivity_Audio_Local.playState = 0;
                this.owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);
                StreamState.setStream((CBFSStorageStream) null);
                NewRioActivity_Audio_Local newRioActivity_audio_local = this.owner;
                NewRioActivity_Audio_Local.releaseSurface(newRioActivity_audio_local, newRioActivity_audio_local.surfaceView);
                // Each timer is cancelled, purged of queued tasks and nulled, so no scheduled task
                // runs against the stopped player; the null checks cover timers that were never
                // started.
                if (this.owner.progressTimer != null) {
                    this.owner.progressTimer.cancel();
                    this.owner.progressTimer.purge();
                    this.owner.progressTimer = null;
                }
                if (this.owner.progressTimer2 != null) {
                    this.owner.progressTimer2.cancel();
                    this.owner.progressTimer2.purge();
                    this.owner.progressTimer2 = null;
                }
                if (this.owner.playbackTimer != null) {
                    this.owner.playbackTimer.cancel();
                    this.owner.playbackTimer.purge();
                    this.owner.playbackTimer = null;
                }
                if (this.owner.positionTimer != null) {
                    this.owner.positionTimer.cancel();
                    this.owner.positionTimer.purge();
                    this.owner.positionTimer = null;
                }
                if (this.owner.saveTimer != null) {
                    this.owner.saveTimer.cancel();
                    this.owner.saveTimer.purge();
                    this.owner.saveTimer = null;
                }
                this.owner.autoPlay2 = true;
                this.owner.autoPlay = true;
                this.owner.initPlayer2();
                NewRioActivity_Audio_Local newRioActivity_audio_local2 = this.owner;
                // A missing preference leaves mediaTitle null, and it is passed on that way to
                // loadTracks and the records.
                decode = CollageBuilder.decode("");
                newRioActivity_audio_local2.mediaTitle = newRioActivity_audio_local2.prefs.getString(decode, null);
                // j10 defaults to 0 when the preference is absent; it becomes the position, end
                // time and file id of the records below.
                j10 = this.owner.prefs.getLong(Book.decode(""), 0L);
                this.owner.audioTracksD = this.owner.repository.loadTracks(this.owner.startTime, this.owner.mediaTitle, j10, this.owner.categoryId3, this.owner.userId);
                // After the loop elapsedSeconds holds the last track's position; with no tracks it
                // keeps its earlier value.
                for (int i10 = 0; i10 < this.owner.audioTracksD.length; i10++) {
                    this.owner.elapsedSeconds = this.owner.audioTracksD[i10].getPosition();
                }
                // One formatted timestamp is shared as the metrics date and the media record tag.
                String format = new SimpleDateFormat(CollageBuilder.decode(""), Locale.ENGLISH).format(new Date());
                // Elapsed total, e.g. elapsedSeconds 120 plus pendingSeconds 30 gives 150.
                double d10 = this.owner.elapsedSeconds + this.owner.pendingSeconds;
                MetricsRecord metricsRecord = new MetricsRecord();
                metricsRecord.setStartTime(this.owner.startTime);
                metricsRecord.setElapsed(d10);
                metricsRecord.setContentName(this.owner.contentName);
                metricsRecord.setUserId(this.owner.userId);
                metricsRecord.setSessionId(this.owner.sessionId);
                metricsRecord.setPosition(j10);
                metricsRecord.setCourseId(this.owner.courseId);
                metricsRecord.setAccount(this.owner.userId);
                metricsRecord.setTitle(this.owner.mediaTitle);
                metricsRecord.setMode(this.owner.playerMode);
                metricsRecord.setPlaybackSpeed(this.owner.playbackSpeed);
                metricsRecord.setDate(format);
                metricsRecord.setCategoryId(this.owner.categoryId3);
                // Same key and default as j10; j102 becomes the stored time of the item metadata.
                long j102 = this.owner.prefs.getLong(Book.decode(""), 0L);
                // Ratio is the repository's computed value plus pendingSeconds, e.g. 0.8 + 0 gives
                // 0.8.
                double computeElapsed = this.owner.repository.computeElapsed(j10, this.owner.userId, this.owner.startTime, j102) + this.owner.pendingSeconds;
                ItemMeta itemMeta = new ItemMeta();
                itemMeta.setEndTime(j10);
                itemMeta.setStartTime(this.owner.startTime);
                itemMeta.setUserId(this.owner.userId);
                itemMeta.setStoredTime(j102);
                itemMeta.setRatio(computeElapsed);
                itemMeta.setExpires(new Date().getTime());
                // Metrics record and item metadata are saved together in one repository call.
                this.owner.repository.saveSession(metricsRecord, itemMeta);
                long j11 = this.owner.prefs.getLong(CollageBuilder.decode(""), 0L);
                // The int cast keeps the low 32 bits, so values above Integer.MAX_VALUE wrap to
                // negative numbers.
                int i11 = (int) j11;
                this.owner.segments = this.owner.repository.loadSegments(this.owner.courseId, j11, this.owner.userId, j10, this.owner.categoryId3, this.owner.mediaTitle);
                // As with tracks, only the last segment's duration remains in amount; d11 then
                // adds baseAmount, e.g. 45.5 + 4.5 gives 50.0.
                for (int i12 = 0; i12 < this.owner.segments.length; i12++) {
                    this.owner.amount = this.owner.segments[i12].getDuration();
                }
                double d11 = this.owner.amount + this.owner.baseAmount;
                MediaRecord mediaRecord = new MediaRecord();
                mediaRecord.setAmount(d11);
                mediaRecord.setTag(format);
                mediaRecord.setAuthor(this.owner.contentName);
                mediaRecord.setOwner(this.owner.userId);
                mediaRecord.setIndex(i11);
                mediaRecord.setFileId(j10);
                mediaRecord.setReference(this.owner.userId);
                mediaRecord.setSize(this.owner.startTime);
                mediaRecord.setFlags(this.owner.sessionId);
                mediaRecord.setTimestamp(this.owner.courseId);
                mediaRecord.setDescription(this.owner.mediaTitle);
                mediaRecord.setCount(this.owner.categoryId3);
                this.owner.repository.insertMedia(mediaRecord);
                // The entry is removed with a synchronous commit before the field resets, so later
                // reads of this key get the default 0.
                this.owner.prefsEditor.remove(Book.decode(""));
                this.owner.prefsEditor.commit();
                // Per-session fields return to zero, null or a fresh Date before the activity
                // finishes.
                this.owner.baseAmount = 0.0d;
                this.owner.pendingSeconds = 0.0d;
                this.owner.lastVolume = 0.0d;
                this.owner.startTime = 0L;
                this.owner.sessionId = 0L;
                this.owner.currentFile = null;
                this.owner.courseId = 0L;
                this.owner.durationFraction = 0.0d;
                this.owner.durationMs = 0.0d;
                this.owner.lastCheckMs = 0L;
                this.owner.progressFraction = 0.0d;
                this.owner.duration = 0L;
                this.owner.contentType = null;
                this.owner.elapsedTime2 = 0L;
                this.owner.createdDate = new Date();
                this.owner.categoryId = 0L;
                this.owner.lastTapTimeMs = 0L;
                this.owner.lastPosition = 0L;
                this.owner.categoryId2 = 0L;
                this.owner.bufferedUrl = null;
                this.owner.currentName = null;
                this.owner.isFinished = false;
                this.owner.elapsedTime = 0L;
                this.owner.lastLoadMs = 0L;
                this.owner.durationSeconds = 0.0d;
                this.owner.apiKey = null;
                this.owner.completionSeconds = 0L;
                this.owner.allowedWatchTime = 0L;
                this.owner.durationFraction = 0.0d;
                this.owner.bufferPosition = 0L;
                this.owner.hoursLimit = 0L;
                this.owner.durationMs = 0.0d;
                this.owner.createdDate = new Date();
                this.owner.lastNoteMs = 0L;
                this.owner.categoryId = 0L;
                this.owner.lastTapTimeMs = 0L;
                this.owner.lastPosition = 0L;
                this.owner.categoryId2 = 0L;
                this.owner.bufferedUrl = null;
                this.owner.currentName = null;
                this.owner.isFinished = false;
                this.owner.elapsedTime = 0L;
                this.owner.lastLoadMs = 0L;
                this.owner.durationSeconds = 0.0d;
                this.owner.apiKey = null;
                this.owner.completionSeconds = 0L;
                this.owner.allowedWatchTime = 0L;
                this.owner.durationFraction = 0.0d;
                this.owner.startTime = 0L;
                this.owner.sessionId = 0L;
                this.owner.currentFile = null;
                this.owner.durationMs = 0.0d;
                this.owner.createdDate = new Date();
                this.owner.lastNoteMs = 0L;
                this.owner.displayText = "";
                Intent intent = new Intent(this.owner.getApplicationContext(), MainActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
                // existing MainActivity.
                intent.setFlags(67108864);
                this.owner.startActivity(intent);
                this.owner.finish();
            } catch (Exception e10) {
                try {
                    e10.printStackTrace();
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            }
        }
        // 3 is Player.STATE_READY; every state other than ended and ready is ignored.
        if (playbackState != 3) {
            return;
        }
        try {
            try {
                NewRioActivity_Audio_Local newRioActivity_audio_local3 = this.owner;
                // Read under the same key the ended branch uses for j11, defaulting to 0.
                newRioActivity_audio_local3.categoryId2 = newRioActivity_audio_local3.prefs.getLong(CollageBuilder.decode(""), 0L);
                this.owner.createdAt = this.owner.player.getDuration();
                // Whole seconds from the duration in milliseconds, truncated, e.g. 185400 ms gives
                // 185.
                this.owner.lastRetryMs = TimeUnit.MILLISECONDS.toSeconds(this.owner.createdAt);
                MetricsRecord metricsRecord2 = new MetricsRecord();
                metricsRecord2.setSessionId(this.owner.sessionId);
                metricsRecord2.setDurationSeconds(this.owner.lastRetryMs);
                metricsRecord2.setPosition(this.owner.categoryId2);
                metricsRecord2.setTitle(this.owner.mediaTitle);
                // Runs each time the ready state is reported, including after buffering, so one
                // item can produce several metrics records.
                this.owner.repository.recordMetrics(metricsRecord2);
                this.owner.lastSyncTimeMs = this.owner.player.getCurrentPosition();
                if (NewRioActivity_Audio_Local.playState == 0) {
                    // The int cast is enough for durations up to Integer.MAX_VALUE milliseconds.
                    this.owner.seekBar.setMax((int) this.owner.createdAt);
                    NewRioActivity_Audio_Local.playState = 1;
                }
                this.owner.finalTimeTextView.setText(NewRioActivity_Audio_Local.formatTime(this.owner, this.owner.createdAt));
                this.owner.startTimeTextView.setText(NewRioActivity_Audio_Local.formatClock(this.owner, this.owner.lastSyncTimeMs));
                this.owner.seekBar.setProgress((int) this.owner.lastSyncTimeMs);
                // hideControlsTask runs on handler3 after 100 ms.
                this.owner.handler3.postDelayed(this.owner.hideControlsTask, 100L);
            } catch (Exception e12) {
                e12.printStackTrace();
            }
        } catch (Exception e13) {
            e13.printStackTrace();
        }
    }

    PlaybackStateListener(NewRioActivity_Audio_Local newRioActivity_audio_local) {
        owner = newRioActivity_audio_local;
    }

    /**
     * Track changes are ignored.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public void onTracksChanged(Tracks tracks) {
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public void onPlayerError(PlaybackException error) {
        ExoPlaybackException playerError;
        String message;
        try {
            // Shows the player's current error rather than the error argument; nothing is shown
            // when it is null.
            playerError = this.owner.player.getPlayerError();
            if (playerError != null) {
                message = playerError.getMessage();
                this.owner.showMessage(message);
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }
}
