/*
 * An ExoPlayer listener that drives the activity from player events. When playback ends, it tears
 * down the player, cancels both timers and returns to the main screen. When the player becomes
 * ready, it lays out the video, records the duration, sets the seek bar range once, shows the
 * total time, schedules the periodic refresh and closes the loading dialogs. On an error, it
 * closes the dialogs, shows the message, then either resets or saves the playback state depending
 * on the error type.
 */
package com.hj.classes.OvanMediaEngineOnline;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.hj.classes.Models.RioLiveSettings;

class PlayerEventListener implements Player.Listener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            try {
                activity.getIntent()
                        .removeExtra(RioLiveSettings.decodeString(""));
                activity.releasePlayer();
                activity.resetPlaybackState();
                // The poll timer is cancelled, purged and nulled, while the progress timer is only
                // cancelled and nulled.
                if (activity.pollTimer != null) {
                    activity.pollTimer.cancel();
                    activity.pollTimer.purge();
                    activity.pollTimer = null;
                }
                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer = null;
                }
                activity.returnToMainActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (state == Player.STATE_READY) {
            try {
                activity.adjustVideoLayout();
                // Despite its name, lastPosition stores the total duration in milliseconds from
                // getDuration.
                activity.lastPosition = activity.player.getDuration();
                // unusedIndex works as a once-flag: only the first READY event sets the seek bar
                // maximum, and later READY events, such as after rebuffering, keep it.
                if (activity.unusedIndex == 0) {
                    activity.seekBar.setMax((int) activity.lastPosition);
                    activity.unusedIndex = 1;
                }
                activity.finalTimeView.setText(activity.formatTimeMillis(activity.lastPosition));
                // The refresh task first runs 100 ms after the player becomes ready.
                activity.handler.postDelayed(activity.refreshTask, 100);
                if (activity.unusedDialog.isShowing()) {
                    activity.unusedDialog.dismiss();
                }
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onPlayerError(
            PlaybackException error) {
        try {
            if (activity.unusedDialog != null && activity.unusedDialog.isShowing()) {
                activity.unusedDialog.dismiss();
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }

            // The message comes from player.getPlayerError() rather than from the callback
            // argument; when that returns null, no dialog is shown and the state is left
            // untouched.
            ExoPlaybackException playerError = activity.player.getPlayerError();
            if (playerError != null) {
                activity.showCancelableDialog(playerError.getMessage());

                // A behind-live-window error resets the playback state, and every other error
                // saves the current state.
                if (HLSVideoPlayer_OvenMediaRocket_Activity.isBehindLiveWindow(playerError)) {
                    activity.resetPlaybackState();
                } else {
                    activity.savePlaybackState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Track and video-size changes are ignored; layout adjustment happens only on READY.
     */
    public void onTracksChanged(Tracks tracks) {
    }

    public void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                        Player.PositionInfo newPosition,
                                        int reason) {
        // The state is saved on each seek or transition, but only while needsRestart is set.
        if (activity.needsRestart) {
            activity.savePlaybackState();
        }
    }

    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    PlayerEventListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
