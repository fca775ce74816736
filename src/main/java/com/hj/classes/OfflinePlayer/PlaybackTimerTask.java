/*
 * Runs one tick of a playback watch-time counter, reaching the player activity and all its shared
 * fields through the task it is built with. Each run compares the activity's pendingSeconds with
 * durationMs when that is positive, and otherwise with durationFraction when that is positive.
 * When the limit is reached, it stops the player, resets the controls and cancels five timers. It
 * then writes position, progress and segment records through the repository, clears session fields
 * and shows a message. Every run ends by showing the counter and advancing it, so the tick touches
 * views and must run on the thread that owns them.
 */
package com.hj.classes.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.AppStrings;
import com.hj.classes.Models.PositionRecord;
import com.hj.classes.Models.ProgressRecord;
import com.hj.classes.Models.SegmentRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.prefs.keys.ConfigStrings;
import com.hj.classes.storage.StreamState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackTimerTask implements Runnable {
	/**
	 * Source of the activity read on every run; the task holds no state of its own.
	 */
	final WatchTimeTask task;

	@Override
	public void run() {
		NewRioActivity_Audio_Local activity = task.activity;

		// Captured before the limit check so the log shows the counter as it stood when this tick
		// began.
		double displaySeconds = activity.pendingSeconds;

		Log.e(AppStrings.get(""), "" + displaySeconds);
		// Stop playback once the watch limit is reached
		if (activity.durationMs != 0 && activity.durationMs > 0) {

			// The test is inclusive, so with durationMs at 300 the session ends on the tick where
			// pendingSeconds first reaches 300.
			if (activity.pendingSeconds >= activity.durationMs) {
				// Called before any session field below is cleared, while filePath, startTime and
				// the other fields still hold this session's values.
				activity.saveResumeState();
				activity.statusText.setText("");
				activity.filePath = null;
				activity.player.stop();
				activity.player.release();
				activity.player.seekTo(0L);
				NewRioActivity_Audio_Local.playState = 0;
				activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
				activity.playButton.setImageResource(R.drawable.ic_new_video_40);
				NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
				NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
				NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);
				// Detaches the shared storage stream so nothing keeps reading the stopped file.
				StreamState.setStream((CBFSStorageStream) null);
				NewRioActivity_Audio_Local.resetSurfaceView(activity, activity.surfaceView);

				// Cancel all running timers
			
				if (activity.progressTimer != null) {
					// Each timer is cancelled, purged and nulled; the null check lets the block be
					// skipped for timers never started or already stopped.
					activity.progressTimer.cancel();
					activity.progressTimer.purge();
					activity.progressTimer = null;
				}

				if (activity.progressTimer2 != null) {
					activity.progressTimer2.cancel();
					activity.progressTimer2.purge();
					activity.progressTimer2 = null;
				}
				if (activity.playbackTimer != null) {
					activity.playbackTimer.cancel();
					activity.playbackTimer.purge();
					activity.playbackTimer = null;
				}
				if (activity.positionTimer != null) {
					activity.positionTimer.cancel();
					activity.positionTimer.purge();
					activity.positionTimer = null;
				}
				if (activity.saveTimer != null) {
					activity.saveTimer.cancel();
					activity.saveTimer.purge();
					activity.saveTimer = null;
				}

				// Both autoplay flags are set before initPlayer2 runs.
				activity.autoPlay2 = true;
				activity.autoPlay = true;
				activity.initPlayer2();

				// Falls back to 0 when the preference key is absent, and that 0 is then passed to
				// the query and stored in the records.
				long durationSeconds = activity.prefs.getLong(ConfigStrings.get(""), 0L);
				Date date = new Date();
				String dateTimeText = new SimpleDateFormat(AppStrings.get(""), Locale.ENGLISH).format(date);

				activity.audioTracksD = activity.repository.queryRecords(activity.startTime, activity.mediaTitle, durationSeconds, activity.categoryId3, activity.userId);
				// Only the last record's position survives the loop; an empty array leaves
				// elapsedSeconds at its previous value.
				for (int i = 0; i < activity.audioTracksD.length; i++) {
					activity.elapsedSeconds = activity.audioTracksD[i].getPosition();
				}

				// Stored position is the saved position plus this session's seconds, e.g. 120
				// saved plus 30 pending gives 150.
				double accumulatedPosition = activity.elapsedSeconds;
				accumulatedPosition = accumulatedPosition + activity.pendingSeconds;

				// SAVE FINAL POSITION
				PositionRecord position = new PositionRecord();
				position.setStartTime(activity.startTime);
				position.setPosition(accumulatedPosition);
				position.setContentName(activity.contentName);
				position.setUserId(activity.userId);
				position.setSessionId(activity.sessionId);
				position.setDuration(durationSeconds);
				position.setTimestamp(activity.seekBase);
				position.setOwner(activity.userId);
				position.setMediaTitle(activity.mediaTitle);
				position.setPlayerMode(activity.playerMode);
				position.setPlaybackSpeed(activity.playbackSpeed);
				position.setDate(dateTimeText);
				position.setCategoryId(activity.categoryId3);

				long durationValue = activity.prefs.getLong(ConfigStrings.get(""), 0L);
				// SAVE FINAL PROGRESS DATA
				double progressRatio = activity.repository.calculateProgress(durationSeconds, activity.userId, activity.startTime, durationValue);
				// The repository's figure is raised by the pending seconds before saving, e.g. 90
				// returned plus 30 pending stores 120.
				progressRatio = progressRatio + activity.pendingSeconds;
				ProgressRecord progress = new ProgressRecord();
				progress.setEndTime(durationSeconds);
				progress.setStartTime(activity.startTime);
				progress.setUserId(activity.userId);
				progress.setDuration(durationValue);
				progress.setRatio(progressRatio);
				progress.setUpdated(dateTimeText);

				// Position and progress are handed to the repository together in one call.
				activity.repository.saveRecord(position, progress);

				long startSeconds = activity.prefs.getLong(AppStrings.get(""), 0L);

				long startPosition = startSeconds;

				// startSeconds comes from a separate preference with default 0 and is used both as
				// a query argument and as the segment index.
				activity.segments = activity.repository.loadSegments(activity.seekBase, startSeconds, activity.userId, durationSeconds, activity.categoryId3, activity.mediaTitle);

				// As with the tracks, only the last segment's value is kept, and an empty array
				// leaves amount unchanged.
				for (int i = 0; i < activity.segments.length; i++) {
					activity.amount = activity.segments[i].getValue();

				}
				double value = activity.amount;
				// The new segment amount is the last stored value plus the activity's baseAmount,
				// e.g. 40 plus 5 gives 45.
				value = value + activity.baseAmount;

				SegmentRecord segmentRecord = new SegmentRecord();
				segmentRecord.setAmount(value);
				segmentRecord.setTag(dateTimeText);
				segmentRecord.setAuthor(activity.contentName);
				segmentRecord.setOffset(activity.userId);
				
				// Narrowing to int keeps only the low 32 bits of values outside the int range.
				segmentRecord.setIndex((int) startPosition);
				segmentRecord.setFileId(durationSeconds);
				segmentRecord.setDuration(activity.userId);
				segmentRecord.setSize(activity.startTime);
				segmentRecord.setFlags(activity.sessionId);
				segmentRecord.setTimestamp(activity.seekBase);
				segmentRecord.setDescription(activity.mediaTitle);
				segmentRecord.setCount(activity.categoryId3);

				activity.repository.saveSegment(segmentRecord);
				// commit writes synchronously, so the key is gone before the fields below are
				// reset; its boolean result is not checked.
				activity.prefsEditor.remove(ConfigStrings.get(""));
				activity.prefsEditor.commit();
				// Zeroing the counter and both limits means neither limit branch can fire again
				// until new limits are set.
				activity.baseAmount = 0;
				activity.pendingSeconds = 0;
				activity.lastVolume = 0;
				activity.startTime = 0;
				activity.sessionId = 0L;
				activity.currentFile = null;
				activity.seekBase = 0;
				activity.durationFraction = 0;
				// With durationMs at 0, the next tick falls through to the durationFraction test,
				// which is also 0, so no stop happens.
				activity.durationMs = 0;
				activity.displayText = "";
				// Shown last, after the records are saved and the state is cleared.
				activity.showMessage(activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
			}

		} else {
			// Otherwise stop playback once the alternative limit is reached
			if (activity.durationFraction != 0 && activity.durationFraction > 0) {
				Log.e(AppStrings.get(""), "" + activity.durationFraction);
				// Reached only when durationMs is zero or negative; the stop-and-save steps below
				// follow the same order as the first branch.
				if (activity.pendingSeconds >= activity.durationFraction) {
					activity.saveResumeState();
					activity.statusText.setText("");
					activity.filePath = null;
					activity.player.stop();
					activity.player.release();
					activity.player.seekTo(0L);
					NewRioActivity_Audio_Local.playState = 0;
					activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
					activity.playButton.setImageResource(R.drawable.ic_new_video_40);
					NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
					NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
					NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);
					StreamState.setStream((CBFSStorageStream) null);

					NewRioActivity_Audio_Local.resetSurfaceView(activity, activity.surfaceView);

					// Cancel all running timers
					
					if (activity.progressTimer != null) {
						activity.progressTimer.cancel();
						activity.progressTimer.purge();
						activity.progressTimer = null;
					}

					if (activity.progressTimer2 != null) {
						activity.progressTimer2.cancel();
						activity.progressTimer2.purge();
						activity.progressTimer2 = null;
					}
					if (activity.playbackTimer != null) {
						activity.playbackTimer.cancel();
						activity.playbackTimer.purge();
						activity.playbackTimer = null;
					}
					if (activity.positionTimer != null) {
						activity.positionTimer.cancel();
						activity.positionTimer.purge();
						activity.positionTimer = null;
					}
					if (activity.saveTimer != null) {
						activity.saveTimer.cancel();
						activity.saveTimer.purge();
						activity.saveTimer = null;
					}

					activity.autoPlay2 = true;
					activity.autoPlay = true;
					activity.initPlayer2();

					long durationSeconds = activity.prefs.getLong(ConfigStrings.get(""), 0L);
					// Same last-record rule as the first branch; the timestamp text is built after
					// the query here, which changes no stored value.
					activity.audioTracksD = activity.repository.queryRecords(activity.startTime, activity.mediaTitle, durationSeconds, activity.categoryId3, activity.userId);
					for (int i = 0; i < activity.audioTracksD.length; i++) {
						activity.elapsedSeconds = activity.audioTracksD[i].getPosition();
					}

					Date date = new Date();
					String dateTimeText = new SimpleDateFormat(AppStrings.get(""), Locale.ENGLISH).format(date);

					double accumulatedPosition = activity.elapsedSeconds;
					accumulatedPosition = accumulatedPosition + activity.pendingSeconds;

					// SAVE FINAL POSITION
					PositionRecord position = new PositionRecord();
					position.setStartTime(activity.startTime);
					position.setPosition(accumulatedPosition);
					position.setContentName(activity.contentName);
					position.setUserId(activity.userId);
					position.setSessionId(activity.sessionId);
					position.setDuration(durationSeconds);
					position.setTimestamp(activity.seekBase);
					position.setOwner(activity.userId);
					position.setMediaTitle(activity.mediaTitle);
					position.setPlayerMode(activity.playerMode);
					position.setPlaybackSpeed(activity.playbackSpeed);
					position.setDate(dateTimeText);
					position.setCategoryId(activity.categoryId3);

					long durationValue = activity.prefs.getLong(ConfigStrings.get(""), 0L);

					// SAVE FINAL PROGRESS DATA
					double progressRatio = activity.repository.calculateProgress(durationSeconds, activity.userId, activity.startTime, durationValue);
					progressRatio = progressRatio + activity.pendingSeconds;
					ProgressRecord progress = new ProgressRecord();
					progress.setEndTime(durationSeconds);
					progress.setStartTime(activity.startTime);
					progress.setUserId(activity.userId);
					progress.setDuration(durationValue);
					progress.setRatio(progressRatio);
					progress.setUpdated(dateTimeText);

					activity.repository.saveRecord(position, progress);

					long startSeconds = activity.prefs.getLong(AppStrings.get(""), 0L);

					long startPosition = startSeconds;

					activity.segments = activity.repository.loadSegments(activity.seekBase, startSeconds, activity.userId, durationSeconds, activity.categoryId3, activity.mediaTitle);
					for (int i = 0; i < activity.segments.length; i++) {
						activity.amount = activity.segments[i].getValue();

					}
					double value = activity.amount;
					value = value + activity.baseAmount;

					SegmentRecord segmentRecord = new SegmentRecord();
					segmentRecord.setAmount(value);
					segmentRecord.setTag(dateTimeText);
					segmentRecord.setAuthor(activity.contentName);
					segmentRecord.setOffset(activity.userId);
				
					segmentRecord.setIndex((int) startPosition);
					segmentRecord.setFileId(durationSeconds);
					segmentRecord.setTimestamp(activity.seekBase);
					segmentRecord.setDuration(activity.userId);
					segmentRecord.setSize(activity.startTime);
					segmentRecord.setFlags(activity.sessionId);

					segmentRecord.setDescription(activity.mediaTitle);
					segmentRecord.setCount(activity.categoryId3);

					activity.repository.saveSegment(segmentRecord);
					// Clears the key and resets the same fields as the first branch, leaving both
					// limits at zero.
					activity.prefsEditor.remove(ConfigStrings.get(""));
					activity.prefsEditor.commit();
					activity.baseAmount = 0;
					activity.pendingSeconds = 0;
					activity.lastVolume = 0;
					activity.startTime = 0;
					activity.sessionId = 0L;
					activity.currentFile = null;
					activity.seekBase = 0;
					activity.durationFraction = 0;
					activity.durationMs = 0;
					activity.displayText = "";
					activity.showMessage(activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
				}

			}
		}

		// Looked up on every tick, and it shows the counter before this tick's increment.
		TextView timerText1 = (TextView) activity.findViewById(R.id.timerText1);
		timerText1.setText(AppStrings.get("") + activity.pendingSeconds);
		// In player mode 2 the counter advances by the playback speed, e.g. 10 at speed 1.5
		// becomes 11.5; any other mode adds 1. After a stop the counter was reset to 0, so it ends
		// this tick at 1 or at the speed.
		if (activity.playerMode == 2) {
			activity.pendingSeconds = activity.pendingSeconds + activity.playbackSpeed;
		} else {
			activity.pendingSeconds = activity.pendingSeconds + 1;
		}
	}

	/**
	 * Binds the tick to the task whose activity it reads.
	 */
	PlaybackTimerTask(WatchTimeTask task) {
		this.task = task;
	}
}
