/*
 * Player listener that links ExoPlayer events to the live video activity's screen and bookkeeping.
 * When playback ends, it cancels the activity's five timers and saves the view and session
 * records. It then clears pending handler work and an intent extra, releases the player, resets
 * the stored position and finishes. When the player is ready, it sizes the seek bar once, shows
 * the time text and starts the progress task. It also picks a windowed or fullscreen layout from
 * isAuthorized. Position jumps while paused, and player errors, either save or reset the stored
 * playback position.
 */
package com.hj.classes.vod;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.R;

public class LiveVideoPlayerListener implements Player.Listener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onPlaybackStateChanged(int playbackState) {

        try {
            // Teardown runs only for STATE_ENDED; its exceptions are printed here, so the READY
            // check below is still reached.
            if(playbackState == Player.STATE_ENDED) {
                if(owner.progressTimer != null) {
                    owner.progressTimer.cancel();
                    owner.progressTimer = null;
                }
                if(owner.clockTimer != null) {
                    owner.clockTimer.cancel();
                    owner.clockTimer = null;
                }
                if(owner.secondTimer != null) {
                    owner.secondTimer.cancel();
                    owner.secondTimer = null;
                }
                if(owner.heartbeatTimer != null) {
                    owner.heartbeatTimer.cancel();
                    owner.heartbeatTimer = null;
                }
                if(owner.syncTimer != null) {
                    owner.syncTimer.cancel();
                    owner.syncTimer = null;
                }
                // Timers are cancelled before the records are saved and the player released, so no
                // further timer runs get scheduled against a released player.
                owner.saveViewRecord();
                owner.saveSessionRecord();
                if(owner.delayHandler != null) {
                    owner.delayHandler.removeCallbacksAndMessages(null);
                }
                // The extra is removed by a decoded key, so that value is gone from this intent
                // afterwards.
                owner.getIntent().removeExtra(MediaInfo.decode(""));

                owner.releasePlayer();
                owner.resetPlaybackPosition();
                owner.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(playbackState == Player.STATE_READY) {
            try {
                // Despite its name, lastPositionMillis receives the player's total duration here,
                // not a position.
                owner.lastPositionMillis = owner.player.getDuration();
                // bufferCount works as a once-only flag: the seek bar's max is set on the first
                // READY only, and later READY states leave it alone. The int cast limits it to
                // Integer.MAX_VALUE ms, about 24.8 days.
                if(owner.bufferCount == 0) {
                    owner.seekBar.setMax((int) owner.lastPositionMillis);
                    owner.bufferCount = 1;
                }
                owner.finalTimeView.setText(owner.formatRemaining(owner.lastPositionMillis));
                // Progress updates are posted on hideHandler to start 100 ms after READY.
                owner.hideHandler.postDelayed(owner. progressTask, 100);
                boolean toFullscreen = owner.isAuthorized;

                // isAuthorized false gives the windowed layout: the open-fullscreen icon, UI
                // visibility flags cleared to 0 so the system bars show, the action bar shown and
                // the video's aspect ratio adjusted.
                if(!owner.isAuthorized) {
                    // Use ContextCompat to get the Drawable
                    Drawable drawable = ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_open);
                    owner. fullscreenIcon.setImageDrawable(drawable);
                    owner.getWindow().getDecorView().setSystemUiVisibility(0);
                    if(owner.getSupportActionBar() != null)
                        owner.getSupportActionBar().show();
                    owner.adjustVideoAspectRatio();
                }
                else {
                    Drawable drawable = ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_close);
                    owner. fullscreenIcon.setImageDrawable(drawable);
                    // FULLSCREEN hides the status bar and HIDE_NAVIGATION the navigation bar.
                    // IMMERSIVE_STICKY lets a swipe show them briefly before they hide again.
                    int flags = View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    owner.getWindow().getDecorView().setSystemUiVisibility(flags);
                    if(owner.getSupportActionBar() != null)
                        owner.getSupportActionBar().hide();

                    // In this branch the surface fills its parent in both directions, and the
                    // windowed branch's aspect-ratio adjustment is not applied.
                    ViewGroup.LayoutParams layoutParams = owner.playerSurface.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    owner.playerSurface.setLayoutParams(layoutParams);
                }
                // Each dialog is null-checked and dismissed only if showing, since READY can
                // arrive when neither was created or shown.
                if (owner.loadingSpinner != null && owner.loadingSpinner.isShowing()) owner.loadingSpinner.dismiss();
                if (owner.bufferingDialog != null && owner.bufferingDialog.isShowing()) owner.bufferingDialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        // The position is saved on a jump, such as a seek, only while paused; during playback
        // these events are ignored.
        if (owner.isPaused) {
            owner.savePlaybackPosition();
        }
    }
    @Override
    public void onPlayerError(@NonNull PlaybackException error) {

        try {
            if (owner.loadingSpinner != null && owner.loadingSpinner.isShowing()) owner.loadingSpinner.dismiss();
            if (owner.bufferingDialog != null && owner.bufferingDialog.isShowing()) owner.bufferingDialog.dismiss();
            // The error is read back from the player instead of from the callback argument. A null
            // result skips the dialog and all position handling.
            ExoPlaybackException playbackException = owner.player.getPlayerError();
            if (playbackException != null) {
                owner.showInfoDialog(playbackException.getMessage());
                // After the message dialog, a behind-live-window error resets the stored position,
                // while any other error saves the current one.
                boolean behindLiveWindow = LiveVideoPlayerActivity.isBehindLiveWindow(playbackException);
                if(behindLiveWindow) {
                    owner.resetPlaybackPosition();
                }
                else {
                    owner.savePlaybackPosition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {

    }

    public LiveVideoPlayerListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

};
