/*
 * Broadcast receiver for the local video activity. For one decoded action it shows the message
 * extra as a toast and returns early for two message patterns. When a later pattern matches and
 * the player is set to play, it pauses playback, swaps the button to the play icon, saves the
 * position and sets autoPlay. It also cancels five timers before showing a long toast. Any
 * exception is printed and ignored.
 */
package com.hj.classes.OfflinePlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;

import java.util.Objects;

class PlaybackBroadcastReceiver extends BroadcastReceiver {
    final NewRioActivity_Local owner;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // requireNonNull turns a broadcast without an action into an exception, which the
            // catch below prints.
            Objects.requireNonNull(action);
            if (action.equalsIgnoreCase(DeveloperOptionKeys.decode(""))) {
                String displayMessage = intent.getStringExtra(MediaRecord.decode(""));
                // The toast is shown before any pattern is checked, so messages that return early
                // are still displayed.
                Toast.makeText(context, displayMessage, Toast.LENGTH_SHORT).show();

                assert displayMessage != null;
                // String.matches treats each decoded value as a regular expression that must cover
                // the whole message.
                if (displayMessage.matches(DeveloperOptionKeys.decode(""))) {
                    return;
                }

                if (displayMessage.matches(MediaRecord.decode(""))) {
                    return;
                }

                if (displayMessage.matches(DeveloperOptionKeys.decode(""))) {
                    // The static playWhenReady is refreshed from the player so only a player that
                    // is set to play gets paused.
                    NewRioActivity_Local.playWhenReady = owner.player.getPlayWhenReady();
                    if (NewRioActivity_Local.playWhenReady) {  //Stop playback
                        owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                        owner.player.setPlayWhenReady(false);
                        owner.savedPosition = owner.player.getCurrentPosition();  //Save current position
                        owner.autoPlay = true;
                        // Each timer is cancelled and nulled so later null checks skip it; unlike
                        // the audio screen's pause handler, these timers are not purged.
                        if (owner.countdownTimer != null) {
                            owner.countdownTimer.cancel();  //Stop counting because audio is not playing
                            owner.countdownTimer = null;
                        }
                        if (owner.bufferTimer != null) {
                            owner.bufferTimer.cancel();
                            owner.bufferTimer = null;
                        }
                        if (owner.positionTimer != null) {
                            owner.positionTimer.cancel();  //Stop counting because app is not playing
                            owner.positionTimer = null;
                        }
                        if (owner.fadeTimer != null) {
                            owner.fadeTimer.cancel();
                            owner.fadeTimer = null;
                        }
                        if (owner.clockTimer != null) {
                            owner.clockTimer.cancel();
                            owner.clockTimer = null;
                        }
                        Toast.makeText(owner.getApplicationContext(), MediaRecord.decode(""), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlaybackBroadcastReceiver(NewRioActivity_Local outer) {
        owner = outer;
    }
}
