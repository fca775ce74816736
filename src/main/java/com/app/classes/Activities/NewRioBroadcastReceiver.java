/*
 * Broadcast receiver for the audio activity that reacts to one action. It reads a string extra,
 * shows it as a toast and compares it against patterns with String.matches. In the branch that
 * acts, a playing player is paused: the play icon is shown, the position is recorded, the session
 * is marked resumable, the five outer timers are cancelled and a long toast is shown.
 */
package com.app.classes.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hj.classes.Models.Record;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

class NewRioBroadcastReceiver extends BroadcastReceiver {
    private static final boolean assertionsDisabled;
    final NewRioActivity_Audio outer;

    static {
        assertionsDisabled = true;
    }

    NewRioBroadcastReceiver(NewRioActivity_Audio outer2) {
        this.outer = outer2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // A null action makes equalsIgnoreCase throw NullPointerException, which the outer
            // catch prints.
            if (intent.getAction().equalsIgnoreCase(Record.decode(""))) {
                String s = intent.getStringExtra(StreamState.decode(""));

                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();

                // assertionsDisabled is true, so this test always passes, and a null extra reaches
                // matches, which throws and is caught below.
                if (assertionsDisabled || s != null) {
                    // matches requires the whole string to fit the pattern. The first two branches
                    // do nothing.
                    if (s.matches(Record.decode(""))) {

                    } else if (s.matches(StreamState.decode(""))) {

                    } else {
                        if (s.matches(Record.decode(""))) {
                            // The static playWhenReady is refreshed from the player, so the pause
                            // below only runs while playback is requested.
                            NewRioActivity_Audio.playWhenReady = outer.player.getPlayWhenReady();
                            if (NewRioActivity_Audio.playWhenReady) {
                                outer.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                                outer.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                                outer.player.setPlayWhenReady(false);
                                // Stores the paused position and marks it as resumable on the
                                // outer activity.
                                outer.lastPosition2 = outer.player.getCurrentPosition();
                                outer.canResume = true;
                                // Same cancel, purge and null sequence as the reset handler, so no
                                // timer task keeps running while paused.
                                if (outer.playbackTimer != null) {
                                    outer.playbackTimer.cancel();
                                    outer.playbackTimer.purge();
                                    outer.playbackTimer = null;
                                }
                                if (outer.seekTimer != null) {
                                    outer.seekTimer.cancel();
                                    outer.seekTimer.purge();
                                    outer.seekTimer = null;
                                }
                                if (outer.syncTimer != null) {
                                    outer.syncTimer.cancel();
                                    outer.syncTimer.purge();
                                    outer.syncTimer = null;
                                }
                                if (outer.progressTimer != null) {
                                    outer.progressTimer.cancel();
                                    outer.progressTimer.purge();
                                    outer.progressTimer = null;
                                }
                                if (outer.pollTimer != null) {
                                    outer.pollTimer.cancel();
                                    outer.pollTimer.purge();
                                    outer.pollTimer = null;
                                }
                                Toast toast = Toast.makeText(outer.getApplicationContext(), StreamState.decode(""), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    }
                } else {
                    throw new AssertionError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
