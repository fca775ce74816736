/*
 * Tears down the audio player screen on click: it hides the panels, saves session, record and
 * resume data, stops every timer, releases the player, clears a stored preference and many
 * playback and access fields, recreates the player and finishes the activity. Everything runs
 * inside one try block, so an exception at any step skips all later steps, including finish().
 */
package com.app.classes.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.R;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;
import com.hj.classes.storage.StreamState;

import java.util.Date;

class ResetRecordingClickListener implements View.OnClickListener
{
	final NewRioActivity_Audio activity;

	ResetRecordingClickListener(NewRioActivity_Audio activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
			NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);

			// The three saves run before any field is cleared, so they still see the current
			// playback state.
			activity.saveSession();

			activity.saveRecord();

			activity.saveResume();

			activity.statusText.setText("");

			if (activity.pollTimer != null)
			{
				activity.pollTimer.cancel();
				activity.pollTimer = null;
			}

			activity.filePath2 = null;
			activity.prefsEditor.remove(DeveloperOptionKeys.decode(""));
			// apply() writes the removal in the background without blocking the click handler.
			activity.prefsEditor.apply();

			activity.player.stop();
			activity.player.release();
			activity.player.seekTo(0L);

			// playbackPosition is static, so zeroing it also affects any other
			// NewRioActivity_Audio instance.
			NewRioActivity_Audio.playbackPosition = 0;

			activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);

			activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

			StreamState.setStream((CBFSStorageStream) null);

			activity.resetView(activity.surfaceView);

			// Each timer is cancelled, purged and set to null; the null checks let this run when a
			// timer was never started, and since pollTimer was already nulled above, its second
			// check is skipped.
			if (activity.playbackTimer != null)
			{
				activity.playbackTimer.cancel();
				activity.playbackTimer.purge();
				activity.playbackTimer = null;
			}

			if (activity.seekTimer != null)
			{
				activity.seekTimer.cancel();
				activity.seekTimer.purge();
				activity.seekTimer = null;
			}

			if (activity.syncTimer != null)
			{
				activity.syncTimer.cancel();
				activity.syncTimer.purge();
				activity.syncTimer = null;
			}

			if (activity.progressTimer != null)
			{
				activity.progressTimer.cancel();
				activity.progressTimer.purge();
				activity.progressTimer = null;
			}

			if (activity.pollTimer != null)
			{
				activity.pollTimer.cancel();
				activity.pollTimer.purge();
				activity.pollTimer = null;
			}

			// canResume and autoStart become true while counters, limits, dates and references go
			// back to zero, empty or null, so a later session starts from a blank state.
			activity.canResume = true;
			activity.autoStart = true;
			activity.lastBookmarkTime = 0L;
			activity.lastPosition = 0.0d;
			activity.bookmarkCount = 0L;
			activity.sessionToken = null;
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
			activity.pendingDuration = 0.0d;
			activity.pendingKey = null;
			activity.maxSeconds = 0L;
			activity.maxWatchTime = 0L;
			activity.rate = 0.0d;
			activity.accessMode = 0L;
			activity.allowedHours = 0L;
			activity.remainingAllowedSeconds = 0.0d;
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
			activity.pendingDuration = 0.0d;
			activity.pendingKey = null;
			activity.maxSeconds = 0L;
			activity.maxWatchTime = 0L;
			activity.rate = 0.0d;
			activity.meetingId = 0L;
			activity.pendingFilePath = null;
			activity.remainingAllowedSeconds = 0.0d;
			activity.currentDate2 = new Date();
			activity.elapsedTime = 0L;

			// createPlayer runs after the reset, so a new player takes the place of the released
			// one before the activity finishes.
			activity.createPlayer();

			// volume and label are cleared only after createPlayer has run.
			activity.volume = 0.0d;
			activity.label = "";

			activity.finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
