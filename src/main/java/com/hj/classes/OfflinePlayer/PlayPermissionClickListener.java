/*
 * Click handler that decides whether a track may start in NewRioActivity_Audio_Local.
 * bufferPosition picks the check: 1 compares a category id saved in preferences with categoryId3,
 * 2 asks repository.getPermissions for the current category pair, and any other value skips both.
 * When permission holds and repeatMode is 0 or 3, playTrack runs. A refusal runs the same sequence
 * in each branch: a toast, then a save and full teardown of the player if it was not set to play
 * when ready, then a reset play button, visible controls and a validation dialog. alertDialog2 is
 * dismissed after either outcome.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.ImageInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.html.HtmlSnippets;
import com.hj.classes.storage.StreamState;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayPermissionClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;
    /**
     * Id of the track this listener starts. It is fixed at construction and passed unchanged to
     * playTrack.
     */
    final long trackId;


    PlayPermissionClickListener(NewRioActivity_Audio_Local ref, long trackId) {

        this.activity = ref;
        this.trackId = trackId;

    }

    @Override
    public void onClick(View v) {

        try {

            // Branch 1 takes permission from a category id saved in preferences. The default of 0,
            // used when the key is missing, means no permission.
            if (activity.bufferPosition == 1) {

                long categoryId2 = activity.prefs.getLong(HtmlSnippets.decode(""), 0);

                if (categoryId2 != 0) {

                    // The saved id must equal the activity's categoryId3. For example, a saved 12
                    // against a categoryId3 of 12 passes, while 12 against 15 goes to the refusal
                    // path.
                    if (categoryId2 == activity.categoryId3) {

                        // Even with permission, playTrack runs only when repeatMode is 0 or 3.
                        // Other modes leave the click with no effect except closing alertDialog2.
                        if ((activity.repeatMode == 3) || (activity.repeatMode == 0)) {

                            activity.playTrack(trackId);

                        }

                    }
                    else {

                        // Refusal path: the toast comes first, then the player state decides how
                        // much is torn down.
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                        // AudioPlayer
                        NewRioActivity_Audio_Local.playWhenReady = activity.player.getPlayWhenReady();

                        // The static playWhenReady was just refreshed from the player. The full
                        // save and teardown below runs only when playback is not requested; a
                        // session set to play keeps its player and timers.
                        if (!NewRioActivity_Audio_Local.playWhenReady) {

                            // Progress and the audio record are saved first, while the player has
                            // not yet been stopped or released.
                            activity.saveProgress();
                            activity.saveAudioRecord();

                            activity.statusText.setText("");

                            // commit writes synchronously, so the key is gone from storage before
                            // the player is shut down.
                            activity.prefsEditor.remove(ImageInfo.decode(""));
                            activity.prefsEditor.commit();

                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);

                            // A playState of 0, together with the round background and video icon,
                            // puts the play button back in its idle state.
                            NewRioActivity_Audio_Local.playState = 0;
                            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                            activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                            // Clear the Stream
                            StreamState.setStream((CBFSStorageStream) null);

                            activity.hideSurface(activity.surfaceView);

                            // Kill the Progress Timer
                            if (activity.progressTimer != null) {

                                // cancel stops future runs, purge drops cancelled tasks from the
                                // timer queue, and nulling the field marks the timer as gone. The
                                // null guard lets this run when a timer never started.
                                activity.progressTimer.cancel();
                                activity.progressTimer.purge();
                                activity.progressTimer = null;

                            }

                            // Kill the Progress Timer 2
                            if (activity.progressTimer2 != null) {

                                activity.progressTimer2.cancel();
                                activity.progressTimer2.purge();
                                activity.progressTimer2 = null;

                            }

                            // Kill the Playback Timer
                            if (activity.playbackTimer != null) {

                                activity.playbackTimer.cancel();
                                activity.playbackTimer.purge();
                                activity.playbackTimer = null;

                            }

                            // Kill the Position Timer
                            if (activity.positionTimer != null) {

                                activity.positionTimer.cancel();
                                activity.positionTimer.purge();
                                activity.positionTimer = null;

                            }

                            // saveTimer gets the same cancel, purge and null treatment as the four
                            // timers above.
                            if (activity.saveTimer != null) {

                                activity.saveTimer.cancel();
                                activity.saveTimer.purge();
                                activity.saveTimer = null;

                            }

                            // Both autoPlay flags are set before initPlayer2 is called, so they
                            // already hold whenever it or later code reads them.
                            activity.autoPlay2 = true;
                            activity.autoPlay = true;

                            activity.initPlayer2();

                        }

                        // The button reset and layout changes below run whether or not the
                        // teardown above ran.
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                        // controlLayout, bottomLayout and bottomBar are static fields of the
                        // activity class, so these calls affect whichever views were last stored
                        // there.
                        NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                        NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);

                        // The validation dialog repeats the no-permission text shown in the toast.
                        activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));

                    }

                }
                else {

                    // A saved id of 0 (missing key) refuses playback in the same way as a
                    // mismatched id.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    // AudioPlayer
                    NewRioActivity_Audio_Local.playWhenReady = activity.player.getPlayWhenReady();

                    if (!NewRioActivity_Audio_Local.playWhenReady) {

                        // The teardown here matches the mismatched-id case step for step.
                        activity.saveProgress();
                        activity.saveAudioRecord();

                        activity.statusText.setText("");

                        activity.prefsEditor.remove(HtmlSnippets.decode(""));
                        activity.prefsEditor.commit();

                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);

                        NewRioActivity_Audio_Local.playState = 0;
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                        // Clear the Stream
                        StreamState.setStream((CBFSStorageStream) null);

                        activity.hideSurface(activity.surfaceView);

                        // Kill the Progress Timer
                        if (activity.progressTimer != null) {

                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;

                        }

                        // Kill the Progress Timer 2
                        if (activity.progressTimer2 != null) {

                            activity.progressTimer2.cancel();
                            activity.progressTimer2.purge();
                            activity.progressTimer2 = null;

                        }

                        // Kill the Playback Timer
                        if (activity.playbackTimer != null) {

                            activity.playbackTimer.cancel();
                            activity.playbackTimer.purge();
                            activity.playbackTimer = null;

                        }

                        // Kill the Position Timer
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

                    }

                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                    NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);

                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));

                }

            }

            // Branch 2 takes permission from the repository, not from preferences. Because this is
            // a separate if, a bufferPosition other than 1 or 2 runs neither check.
            if (activity.bufferPosition == 2) {

                // The result is stored on the activity, so permissionArray keeps the last lookup
                // after the click. An empty array means no permission.
                activity.permissionArray = activity.repository.getPermissions(activity.categoryId3, activity.categoryId2);

                if (activity.permissionArray.length != 0) {

                    // Same repeatMode gate as branch 1: only modes 0 and 3 start the track.
                    if ((activity.repeatMode == 3) || (activity.repeatMode == 0)) {

                        activity.playTrack(trackId);

                    }

                }
                else {

                    // This refusal repeats branch 1's sequence step for step, so a change to one
                    // refusal path probably belongs in all three.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    // AudioPlayer
                    NewRioActivity_Audio_Local.playWhenReady = activity.player.getPlayWhenReady();

                    if (!NewRioActivity_Audio_Local.playWhenReady) {

                        activity.saveProgress();
                        activity.saveAudioRecord();

                        activity.statusText.setText("");

                        activity.prefsEditor.remove(ImageInfo.decode(""));
                        activity.prefsEditor.commit();

                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);

                        NewRioActivity_Audio_Local.playState = 0;
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                        // Clear the Stream
                        StreamState.setStream((CBFSStorageStream) null);

                        activity.hideSurface(activity.surfaceView);

                        // Kill the Progress Timer
                        if (activity.progressTimer != null) {

                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;

                        }

                        // Kill the Progress Timer 2
                        if (activity.progressTimer2 != null) {

                            activity.progressTimer2.cancel();
                            activity.progressTimer2.purge();
                            activity.progressTimer2 = null;

                        }

                        // Kill the Playback Timer
                        if (activity.playbackTimer != null) {

                            activity.playbackTimer.cancel();
                            activity.playbackTimer.purge();
                            activity.playbackTimer = null;

                        }

                        // Kill the Position Timer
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

                    }

                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                    // Every refusal path ends with the controls shown and the bottom layout and
                    // bar hidden.
                    NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);

                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));

                }

            }

        }
        catch (Exception ex) { ex.printStackTrace(); }

        // alertDialog2 is dismissed in its own try, so it closes even after the permission logic
        // threw. A failure here only prints a stack trace.
        try { activity.alertDialog2.dismiss(); }
        catch (Exception e) { e.printStackTrace(); }

    }

}
