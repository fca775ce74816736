/*
 * Broadcast receiver for the audio activity that reacts to one decoded action by toasting the
 * message extra and, for one message pattern, pausing playback. When the player was set to play,
 * it swaps the play button to its play icon, stops playback, stores the position in savedPosition,
 * sets autoPlay2, cancels the activity's five timers and shows a long toast. Errors, including a
 * missing action, are printed and swallowed.
 */
package com.hj.classes.OfflinePlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hj.classes.Models.RatingDao;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

import java.util.Objects;

class PlaybackBroadcastReceiver2 extends BroadcastReceiver {

    final NewRioActivity_Audio_Local outer;

    PlaybackBroadcastReceiver2(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }

    public void onReceive(final Context context, final Intent intent) {
        try {
            String action = intent.getAction();
            // A null action throws here and lands in the catch block, so intents without an action
            // are ignored.
            Objects.requireNonNull(action);

            if (action.equalsIgnoreCase(RatingDao.decode(""))) {
                String message = intent.getStringExtra(FileInfo.decode(""));
                // The message is toasted for every intent with the matching action, before any
                // pattern check.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                assert message != null;

                // Playback is touched only when the message fails the first two decoded patterns
                // and matches the third.
                if (!message.matches(RatingDao.decode(""))) {
                    if (!message.matches(FileInfo.decode(""))) {
                        if (message.matches(RatingDao.decode(""))) {
                            outer.playWhenReady = outer.player.getPlayWhenReady();
                            // Only acts if playback was requested; when already paused, the
                            // earlier toast is the only effect.
                            if (outer.playWhenReady) {
                                outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                                outer.playButton.setImageResource(R.drawable.ic_new_video_40);
                                outer.player.setPlayWhenReady(false);
                                outer.savedPosition = outer.player.getCurrentPosition();
                                outer.autoPlay2 =true;
                                // Each timer is cancelled and then nulled so these null checks
                                // skip it next time; a cancelled java.util.Timer cannot take new
                                // tasks, so a fresh one is needed to restart.
                                if (outer.progressTimer != null) {
                                    outer.progressTimer.cancel();
                                    outer.progressTimer = null;
                                }

                                if (outer.progressTimer2 != null) {
                                    outer.progressTimer2.cancel();
                                    outer.progressTimer2 = null;
                                }

                                if (outer.playbackTimer != null) {
                                    outer.playbackTimer.cancel();
                                    outer.playbackTimer = null;
                                }

                                if (outer.positionTimer != null) {
                                    outer.positionTimer.cancel();
                                    outer.positionTimer = null;
                                }

                                if (outer.saveTimer != null) {
                                    outer.saveTimer.cancel();
                                    outer.saveTimer = null;
                                }

                                Toast.makeText(outer.getApplicationContext(), FileInfo.decode(""), Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
