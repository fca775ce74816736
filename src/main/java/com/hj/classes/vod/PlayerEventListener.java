/*
 * Reacts to ExoPlayer events for the live player activity, driving its shutdown, timeline setup
 * and error handling. Reaching the ended state removes an intent extra, releases the player,
 * resets the position, cancels five timers, saves the session and watch records, clears the retry
 * handler and finishes. Reaching the ready state records the duration, sets the seek bar range
 * once, shows the total time and schedules the update task. Errors and position jumps decide
 * whether the stored position is saved or reset.
 */
package com.hj.classes.vod;

import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.hj.classes.ZoomRio.json.ErrorJsonKeys;

class PlayerEventListener implements Player.Listener {
    final AntMediaLiveVideoPlayerActivity owner;

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            try {
                this.owner.getIntent().removeExtra(ErrorJsonKeys.key(""));
                this.owner.releasePlayer();
                this.owner.resetPosition();

                // Each timer is set to null after cancel, so a later null check treats it as
                // stopped; timers that are already null are skipped.
                if (this.owner.refreshTimer != null) {
                    this.owner.refreshTimer.cancel();
                    this.owner.refreshTimer = null;
                }

                if (this.owner.syncTimer != null) {
                    this.owner.syncTimer.cancel();
                    this.owner.syncTimer = null;
                }

                if (this.owner.clockTimer != null) {
                    this.owner.clockTimer.cancel();
                    this.owner.clockTimer = null;
                }

                if (this.owner.progressTimer != null) {
                    this.owner.progressTimer.cancel();
                    this.owner.progressTimer = null;
                }

                if (this.owner.speedTimer != null) {
                    this.owner.speedTimer.cancel();
                    this.owner.speedTimer = null;
                }

                this.owner.saveSessionRecord();
                this.owner.saveWatchRecord();

                if (this.owner.retryHandler != null) {
                    this.owner.retryHandler.removeCallbacksAndMessages(null);
                }

                // Finish comes last, so an exception at any earlier step leaves the activity open
                // and the error is only printed.
                this.owner.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (state == Player.STATE_READY) {
            try {
                // getDuration reports milliseconds; lastTime keeps this value for both the seek
                // bar range and the total-time label.
                this.owner.lastTime = this.owner.player.getDuration();

                // retryCount works as a once-only flag here: the seek bar maximum is set on the
                // first ready state only and the flag then becomes 1, so later ready states keep
                // the existing range. The long duration is cast to int, so a 90-second stream
                // gives a maximum of 90000.
                if (this.owner.retryCount == 0) {
                    this.owner.seekBar.setMax((int) this.owner.lastTime);
                    this.owner.retryCount = 1;
                }

                TextView finalTimeText = this.owner.finalTimeText;
                finalTimeText.setText(this.owner.formatTime(this.owner.lastTime));
                // Schedules updateTask on updateHandler to run 100 ms after the player becomes
                // ready.
                this.owner.updateHandler.postDelayed(this.owner.updateTask, 100);

                // Any loading dialogs that are still open are closed once the player is ready.
                if (this.owner.waitDialog.isShowing()) {
                    this.owner.waitDialog.dismiss();
                }

                if (this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(
            Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition,
            int reason
    ) {
        // The new position is saved after a seek or jump only while needsReload is set.
        if (this.owner.needsReload) {
            this.owner.saveCurrentPosition();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            // Both dialogs are checked for null and for visibility before dismissing, so an error
            // is handled whether or not they were ever shown.
            if (this.owner.waitDialog != null && this.owner.waitDialog.isShowing()) {
                this.owner.waitDialog.dismiss();
            }

            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }

            // The error is read back from the player rather than taken from the callback argument;
            // if the player holds none, no message is shown and the position is left as it is.
            ExoPlaybackException playerError = this.owner.player.getPlayerError();

            if (playerError != null) {
                this.owner.showMessageDialog(playerError.getMessage());

                // A behind-live-window error resets the stored position, while any other error
                // saves the current one.
                if (AntMediaLiveVideoPlayerActivity.isBehindLiveWindow(playerError)) {
                    this.owner.resetPosition();
                } else {
                    this.owner.saveCurrentPosition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayerEventListener(AntMediaLiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }
}
