/*
 * Click handler that ends the player activity's viewing session and closes the activity. It saves
 * the session and watch records first. It then clears the message text and a stored preference,
 * and stops and releases the player. Next it cancels and nulls each timer it holds, sets the
 * shared stream state to no stream, and zeroes or nulls the counters, limits, ids and times. Last,
 * it drops queued retry work and finishes. An exception at any step is printed and skips
 * everything after it, including finish(), so the activity can stay open.
 */
package com.hj.classes.vod;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.Cell;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

import java.util.Date;

class AntMediaResetClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    @Override
    public void onClick(View v) {
        try {
            // Saving comes before any reset, while the counters and ids below still hold this
            // session's values.
            owner.saveSessionRecord();
            owner.saveWatchRecord();
            owner.messageText.setText("");
            // Each timer is cancelled and then nulled, so a later null check treats it as gone
            // rather than cancelling it twice.
            if (owner.speedTimer != null) {
                owner.speedTimer.cancel();
                owner.speedTimer = null;
            }
            // The key is removed through a decoded name. apply() writes the change in the
            // background instead of blocking the click on disk the way commit() would.
            owner.prefsEditor.remove(Cell.decode(""));
            owner.prefsEditor.apply();
            owner.player.stop();
            owner.player.release();
            owner.player.seekTo(0L);
            owner.retryCount = 0;

            // update UI
            owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            // The play/pause button goes back to its round background and new-video icon.
            owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

            // reset stream state
            StreamState.setStream((CBFSStorageStream) null);

            // cancel all timers
            if (owner.refreshTimer != null) {
                owner.refreshTimer.cancel();
                owner.refreshTimer = null;
            }
            if (owner.sessionTimer != null) {
                owner.sessionTimer.cancel();
                owner.sessionTimer = null;
            }
            if (owner.clockTimer != null) {
                owner.clockTimer.cancel();
                owner.clockTimer = null;
            }
            if (owner.progressTimer != null) {
                owner.progressTimer.cancel();
                owner.progressTimer = null;
            }
            if (owner.speedTimer != null) {
                owner.speedTimer.cancel();
                owner.speedTimer = null;
            }

            // reset playback flags & counters
            owner.pausedByUser = true;
            owner.canResume = true;
            owner.lastSeekTime = 0L;
            owner.accumulatedTime = 0.0;
            owner.lastPlayed = 0L;
            owner.token = null;
            owner.elapsedMs = 0L;
            // deviceNow is set to the current device time rather than null.
            owner.deviceNow = new Date();

            owner.sessionCount = 0L;
            owner.viewerId = 0L;
            owner.groupIdentifier = 0L;
            owner.contentId = 0L;
            owner.startTime = null;
            owner.endTime = null;
            owner.isValidNow = false;
            owner.totalViews = 0L;
            owner.viewsCompleted = 0L;
            owner.watchedTime = 0.0;
            owner.durationFactor = null;
            owner.watchTimeLimit = 0L;
            owner.allowedWatchTime = 0L;
            owner.remainingTime = 0.0;
            owner.accessType = 0L;
            owner.contentLength = 0L;
            owner.remainingSeconds = 0.0;
            owner.deviceNow = new Date();

            owner.sessionDuration = 0L;
            owner.sessionCount = 0L;
            owner.viewerId = 0L;
            owner.groupIdentifier = 0L;
            owner.contentId = 0L;
            owner.startTime = null;
            owner.endTime = null;
            owner.isValidNow = false;
            owner.totalViews = 0L;
            owner.viewsCompleted = 0L;
            owner.watchedTime = 0.0;
            owner.durationFactor = null;
            owner.watchTimeLimit = 0L;
            owner.allowedWatchTime = 0L;
            owner.remainingTime = 0.0;
            owner.accountId = 0L;
            owner.timestamp = 0L;
            owner.partnerId = null;
            owner.remainingSeconds = 0.0;
            owner.deviceNow = new Date();
            owner.sessionDuration = 0L;
            owner.totalTime = 0.0;
            // streamUrl is emptied to "" rather than null.
            owner.streamUrl = "";

            // clear handlers & finish
            if (owner.retryHandler != null) {
                // Passing null removes every pending callback and message on the handler, so no
                // queued retry runs after the activity finishes.
                owner.retryHandler.removeCallbacksAndMessages(null);
            }
            owner.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AntMediaResetClickListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
