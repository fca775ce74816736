/*
 * Play button handler for the audio screen that decides whether playback may start, or else tears
 * the player down and shows a no-permission state. With accessMode 1, an id stored in shared
 * preferences must equal the activity's userId. With accessMode 2, the repository must return at
 * least one item for the user and channel. A granted check starts playback only when mode is 3 or
 * 0. Every refusal shares the same teardown and UI reset, and a dismissal of the start dialog is
 * attempted afterwards whatever happened.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.Models.SessionState;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayButtonClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    PlayButtonClickListener2(NewRioActivity_Audio audio) {
        activity = audio;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.accessMode == 1) {
                // The stored id must match the current user before playback may start
                long next = activity.prefs.getLong(SessionState.decode(""), 0L);
                // A stored 0 means no grant and takes the outer else branch. 0 is also the default
                // when the key is absent.
                if (next != 0L) {
                    // Example: stored 42 with userId 42 allows playback; stored 42 with userId 7
                    // shows the toast below and takes the refusal path.
                    if (next == activity.userId) {
                        // A matching id in any other mode starts nothing; only the start dialog is
                        // dismissed at the end.
                        if (activity.mode == 3 || activity.mode == 0) {
                            activity.startPlayback();
                        }
                    } else {
                        // The toast text in this branch comes from a ProfileInfo constant, while
                        // the other refusal branches use the permission string resource.
                        FancyToast.makeText(activity.getApplicationContext(), ProfileInfo.decode(""), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // The player's playWhenReady is cached in the static field first. Teardown
                        // runs only when the player is not set to play, so a playing player keeps
                        // running while the refusal UI below is still applied.
                        NewRioActivity_Audio.playWhenReady = activity.player.getPlayWhenReady();
                        if (!NewRioActivity_Audio.playWhenReady) {
                            // Update callbacks are paused and views reset before the player is
                            // touched.
                            activity.pauseUpdates();
                            activity.resetViews();
                            activity.statusText.setText("");
                            // Removing the stored id key makes the next tap read 0 and take the
                            // no-grant branch, unless the key is written again. commit writes
                            // synchronously.
                            activity.prefsEditor.remove(SessionState.decode(""));
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            // The position is zeroed both on the player and in the static
                            // playbackPosition field.
                            activity.player.seekTo(0L);
                            NewRioActivity_Audio.playbackPosition = 0;
                            activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                            // Clears the stream held in StreamState by setting it to null.
                            StreamState.setStream((CBFSStorageStream) null);
                            activity.resetSurface(activity.surfaceView);
                            // Each of the five timers is cancelled, purged and set to null in
                            // turn. The null checks skip timers that were never started or were
                            // already cleared by an earlier teardown, and the nulling lets later
                            // code tell that no timer is running.
                            if (activity.playbackTimer != null) {
                                activity.playbackTimer.cancel();
                                activity.playbackTimer.purge();
                                activity.playbackTimer = null;
                            }
                            if (activity.seekTimer != null) {
                                activity.seekTimer.cancel();
                                activity.seekTimer.purge();
                                activity.seekTimer = null;
                            }
                            if (activity.syncTimer != null) {
                                activity.syncTimer.cancel();
                                activity.syncTimer.purge();
                                activity.syncTimer = null;
                            }
                            if (activity.progressTimer != null) {
                                activity.progressTimer.cancel();
                                activity.progressTimer.purge();
                                activity.progressTimer = null;
                            }
                            if (activity.pollTimer != null) {
                                activity.pollTimer.cancel();
                                activity.pollTimer.purge();
                                activity.pollTimer = null;
                            }
                            // Both flags are set before prepareNextPlay, so any read of them
                            // inside that call sees true.
                            activity.canResume = true;
                            activity.autoStart = true;
                            activity.prepareNextPlay();
                        }
                        // These resets run whether or not teardown happened. They restore the play
                        // icon, show the bottom bar, hide the panel and controls, and show the
                        // permission message.
                        activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                        NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                        activity.showStatusMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // Nothing stored: the same refusal flow as a mismatch, but the toast uses the
                    // permission string resource.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Audio.playWhenReady = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio.playWhenReady) {
                        activity.pauseUpdates();
                        activity.resetViews();
                        activity.statusText.setText("");
                        // This branch removes the ProfileInfo key, while the other two refusal
                        // paths remove the SessionState key that was read above.
                        activity.prefsEditor.remove(ProfileInfo.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);
                        NewRioActivity_Audio.playbackPosition = 0;
                        activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        StreamState.setStream((CBFSStorageStream) null);
                        activity.resetSurface(activity.surfaceView);
                        // Same cancel, purge and null sequence for the five timers as in the
                        // mismatch branch.
                        if (activity.playbackTimer != null) {
                            activity.playbackTimer.cancel();
                            activity.playbackTimer.purge();
                            activity.playbackTimer = null;
                        }
                        if (activity.seekTimer != null) {
                            activity.seekTimer.cancel();
                            activity.seekTimer.purge();
                            activity.seekTimer = null;
                        }
                        if (activity.syncTimer != null) {
                            activity.syncTimer.cancel();
                            activity.syncTimer.purge();
                            activity.syncTimer = null;
                        }
                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }
                        if (activity.pollTimer != null) {
                            activity.pollTimer.cancel();
                            activity.pollTimer.purge();
                            activity.pollTimer = null;
                        }
                        activity.canResume = true;
                        activity.autoStart = true;
                        activity.prepareNextPlay();
                    }
                    activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                    NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                    activity.showStatusMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            // A separate if rather than an else, so accessMode is read again after the first block
            // has run.
            if (activity.accessMode == 2) {
                // items2 is replaced on every tap by the repository result for this user and
                // channel. Example: zero items means refusal, while one or more starts playback in
                // mode 3 or 0. A null result throws here and goes straight to the outer catch.
                activity.items2 = activity.repository.loadItems(activity.userId, activity.channelId);
                if (activity.items2.length != 0) {
                    if (activity.mode == 3 || activity.mode == 0) {
                        activity.startPlayback();
                    }
                } else {
                    // Same refusal flow as accessMode 1, with the SessionState key removed.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Audio.playWhenReady = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio.playWhenReady) {
                        activity.pauseUpdates();
                        activity.resetViews();
                        activity.statusText.setText("");
                        activity.prefsEditor.remove(SessionState.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0L);
                        NewRioActivity_Audio.playbackPosition = 0;
                        activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        StreamState.setStream((CBFSStorageStream) null);
                        activity.resetSurface(activity.surfaceView);
                        // Same shutdown of the five timers as in the accessMode 1 branches.
                        if (activity.playbackTimer != null) {
                            activity.playbackTimer.cancel();
                            activity.playbackTimer.purge();
                            activity.playbackTimer = null;
                        }
                        if (activity.seekTimer != null) {
                            activity.seekTimer.cancel();
                            activity.seekTimer.purge();
                            activity.seekTimer = null;
                        }
                        if (activity.syncTimer != null) {
                            activity.syncTimer.cancel();
                            activity.syncTimer.purge();
                            activity.syncTimer = null;
                        }
                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }
                        if (activity.pollTimer != null) {
                            activity.pollTimer.cancel();
                            activity.pollTimer.purge();
                            activity.pollTimer = null;
                        }
                        activity.canResume = true;
                        activity.autoStart = true;
                        activity.prepareNextPlay();
                    }
                    activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                    NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                    activity.showStatusMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Kept in its own try so that a failing dismiss is printed rather than thrown, whatever
        // the checks above did.
        try {
            activity.startDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
