/*
 * Click handler that checks whether playback is permitted before restarting audio in
 * NewRioActivity_Audio_Local, then dismisses alertDialog2. The check depends on bufferPosition: 1
 * compares a long stored in SharedPreferences with categoryId3, and 2 asks the repository for
 * permissions by categoryId3 and categoryId2; any other value skips both checks. When playback is
 * permitted and repeatMode is 0 or 3, restartPlayback runs. When it is refused, a toast appears;
 * if the player is not set to play, the session is torn down and rebuilt with initPlayer2; the
 * controls are then reset and a validation dialog explains the refusal.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.R;
import com.hj.classes.Models.ContentItem;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;
import com.hj.classes.storage.StreamState;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlaybackClickListener implements View.OnClickListener {

    final NewRioActivity_Audio_Local activity;

    PlaybackClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The outer try also catches a failure of the final dismiss. The inner try lets that
        // dismiss run even when the permission logic throws.
        try{
            try {
                if (activity.bufferPosition == 1) {
                    // The stored long defaults to 0 when the key is absent, and 0 is treated as
                    // having no permission at all.
                    long permitTimeStamp = activity.prefs.getLong(DeveloperOptionKeys.getKey(""),0);

                    if(permitTimeStamp == 0){
                        FancyToast.makeText(activity.getApplicationContext(), DeveloperOptionKeys.getKey(""), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // playWhenReady is copied into the activity's static field. Teardown runs
                        // only when it is false, so a player that is set to play keeps running
                        // while the refusal dialog still appears.
                        NewRioActivity_Audio_Local.playWhenReady = activity.player.getPlayWhenReady();
                        if (!NewRioActivity_Audio_Local.playWhenReady) {
                            // Progress and the audio record are saved first, before any playback
                            // state below is cleared.
                            activity.saveProgress();
                            activity.saveAudioRecord();

                            activity.statusText.setText("");
                            // The entry under the ContentItem key is removed and committed
                            // synchronously, so it is already gone from SharedPreferences when
                            // initPlayer2 runs.
                            activity.prefsEditor.remove(ContentItem.getKey(""));
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);

                            // playState is a static field, so resetting it to 0 changes class-wide
                            // state, not only this instance.
                            NewRioActivity_Audio_Local.playState = 0;

                            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                            activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                            // The shared stream held by StreamState is cleared and the surface is
                            // released before initPlayer2 builds a new player.
                            StreamState.setStream((CBFSStorageStream) null);

                            NewRioActivity_Audio_Local.releaseSurface(activity,activity.surfaceView);

                            // Each of the five timers is cancelled, purged of its queued tasks and
                            // set to null. The null checks skip timers that were never started or
                            // were already cleared, and nulling them lets later code see that a
                            // timer is gone.
                            if (activity.progressTimer != null) {
                                activity. progressTimer.cancel();
                                activity.progressTimer.purge();
                                activity.progressTimer = null;
                            }
                            if (activity.progressTimer2 != null) {
                                activity.progressTimer2.cancel();
                                activity.progressTimer2.purge();
                                activity.progressTimer2 = null;
                            }
                            if (activity.playbackTimer != null) {
                                activity.playbackTimer.cancel();
                                activity.playbackTimer.purge();
                                activity.playbackTimer = null;
                            }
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

                            // Both autoPlay flags are set before initPlayer2 is called, so the
                            // rebuilt player is initialised with them already true.
                            activity.autoPlay2 = true;
                            activity.autoPlay = true;
                            activity.initPlayer2();

                        }

                        // These UI resets run whether or not the teardown ran. The play icon comes
                        // back, the controls become visible, the bottom layout and bar are hidden,
                        // and a dialog explains the refusal.
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                        NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
                        NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);

                        activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));

                    }else{
                        // A stored value counts as permission only when it equals categoryId3. For
                        // example, a stored 42 with categoryId3 = 42 passes, while a stored 42
                        // with categoryId3 = 7 falls through to the refusal branch.
                        if (permitTimeStamp == activity.categoryId3) {

                            // Only repeatMode 0 or 3 restarts playback. Any other mode leaves the
                            // player untouched and shows no message, and the dialog is still
                            // dismissed.
                            if (activity.repeatMode == 3 || activity.repeatMode == 0) {
                                activity.restartPlayback();
                            }

                        } else {
                            // This refusal branch repeats the teardown and UI reset of the
                            // zero-value case, but its toast uses the permission resource string.
                            FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            NewRioActivity_Audio_Local.playWhenReady = activity.player.getPlayWhenReady();
                            if (!NewRioActivity_Audio_Local.playWhenReady) {
                                activity.saveProgress();
                                activity.saveAudioRecord();

                                activity.statusText.setText("");
                                activity.prefsEditor.remove(ContentItem.getKey(""));
                                activity.prefsEditor.commit();
                                activity.player.stop();
                                activity.player.release();
                                activity.player.seekTo(0);

                                NewRioActivity_Audio_Local.playState = 0;

                                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                                activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                                StreamState.setStream((CBFSStorageStream) null);

                                NewRioActivity_Audio_Local.releaseSurface(activity,activity.surfaceView);

                                if (activity.progressTimer != null) {
                                    activity. progressTimer.cancel();
                                    activity.progressTimer.purge();
                                    activity.progressTimer = null;
                                }
                                if (activity.progressTimer2 != null) {
                                    activity.progressTimer2.cancel();
                                    activity.progressTimer2.purge();
                                    activity.progressTimer2 = null;
                                }
                                if (activity.playbackTimer != null) {
                                    activity.playbackTimer.cancel();
                                    activity.playbackTimer.purge();
                                    activity.playbackTimer = null;
                                }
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
                }

                // For bufferPosition 2, permission comes from the local repository rather than
                // preferences. The result is kept in permissionArray, and a non-empty array
                // permits playback.
                if (activity.bufferPosition == 2) {

                    // If loadPermissions returned null, reading length would throw. The inner try
                    // would catch it and go straight to dismissing the dialog.
                    activity.permissionArray = activity.repository.loadPermissions(activity.categoryId3, activity.categoryId2);
                    if (activity.permissionArray.length != 0) {

                        if (activity.repeatMode == 3 || activity.repeatMode == 0) {
                            activity.restartPlayback();
                        }

                    } else {
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        NewRioActivity_Audio_Local.playWhenReady = activity.player.getPlayWhenReady();
                        if (!NewRioActivity_Audio_Local.playWhenReady) {
                            activity.saveProgress();
                            activity.saveAudioRecord();
                            activity.statusText.setText("");
                            // Unlike the bufferPosition 1 branches, this removes the entry under
                            // the DeveloperOptionKeys key, the same key whose stored value the
                            // bufferPosition 1 check reads.
                            activity.prefsEditor.remove(DeveloperOptionKeys.getKey(""));
                            activity.prefsEditor.commit();
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);

                            NewRioActivity_Audio_Local.playState = 0;

                            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                            activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                            StreamState.setStream((CBFSStorageStream) null);

                            NewRioActivity_Audio_Local.releaseSurface(activity,activity.surfaceView);

                            if (activity.progressTimer != null) {
                                activity. progressTimer.cancel();
                                activity.progressTimer.purge();
                                activity.progressTimer = null;
                            }
                            if (activity.progressTimer2 != null) {
                                activity.progressTimer2.cancel();
                                activity.progressTimer2.purge();
                                activity.progressTimer2 = null;
                            }
                            if (activity.playbackTimer != null) {
                                activity.playbackTimer.cancel();
                                activity.playbackTimer.purge();
                                activity.playbackTimer = null;
                            }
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
            } catch (Exception e) {
                e.printStackTrace();
            }

            // alertDialog2 is dismissed after every click, whichever branch ran and even if the
            // permission logic threw.
            activity.alertDialog2.dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
