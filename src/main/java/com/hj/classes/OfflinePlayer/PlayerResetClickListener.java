/*
 * Decides, on a click, whether the activity may play its course, and resets the player when it may
 * not. License type 1 compares a stored long preference with the course id, and license type 2
 * asks storage for access rights to the course and booking. When access holds and the speed index
 * is 0 or 3, playback starts. On denial it shows a toast and, if the player is not set to play
 * when ready, saves records, tears down the player, stream and timers, and rebuilds the player. It
 * then resets the controls and shows a validation dialog, and in every case it tries to dismiss
 * alertDialog2 afterwards.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.Models.PreferenceKeys;
import com.hj.classes.R;
import com.hj.classes.stream.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayerResetClickListener implements View.OnClickListener {
    /**
     * The listener holds no state of its own; every read and write goes through this activity and
     * its static fields.
     */
    final NewRioActivity_Local activity;

    @Override
    public void onClick(View view) {
        try {
            if (activity.licenseType == 1L) {
                // A missing key yields the default 0, which the check below treats as having no
                // stored course.
                long l = activity.prefs.getLong(PreferenceKeys.getKey(""), 0L);
                if (l != 0L) {
                    // A stored 42 with courseId 42 passes, while a stored 41 falls to the denial
                    // branch.
                    if (l == activity.courseId) {
                        // Access is granted, but only speed indexes 0 and 3 start playback; any
                        // other index does nothing here except the dialog dismissal at the end.
                        if (activity.speedIndex == 3 || activity.speedIndex == 0) {
                            activity.startPlayback();
                        }
                    } else {
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();

                        // The player's play-when-ready flag is copied into the static field, and
                        // it alone decides whether the teardown below runs. A player set to play
                        // skips teardown but still gets the control reset and dialog.
                        NewRioActivity_Local.playWhenReady = activity.player.getPlayWhenReady();
                        if (!NewRioActivity_Local.playWhenReady) {
                            // Both records are saved before the player is stopped and released, so
                            // they run against the unchanged player state.
                            activity.saveLocalRecord();
                            activity.saveSessionRecord();
                            activity.statusText.setText("");
                            // The removal is committed synchronously, so the key is gone before
                            // the player is rebuilt.
                            activity.prefsEditor.remove(DownloadStore.getPendingKey(""));
                            activity.prefsEditor.commit();
                            // Stopping, releasing, rewinding and zeroing playbackState leave the
                            // activity in its not-started state.
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);
                            activity.playbackState = 0;
                            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                            activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                            // Clearing the shared stream holder means no later read picks up the
                            // stream used by the old player.
                            StreamHolder.setStream((CBFSStorageStream) null);
                            activity.hideSystemUi(activity.videoSurface);
                            // Each of the five timers is cancelled, purged and nulled. The null
                            // checks let timers that were never started, or were already cleared,
                            // be skipped.
                            if (activity.countdownTimer != null) {
                                activity.countdownTimer.cancel();
                                activity.countdownTimer.purge();
                                activity.countdownTimer = null;
                            }
                            if (activity.bufferTimer != null) {
                                activity.bufferTimer.cancel();
                                activity.bufferTimer.purge();
                                activity.bufferTimer = null;
                            }
                            if (activity.positionTimer != null) {
                                activity.positionTimer.cancel();
                                activity.positionTimer.purge();
                                activity.positionTimer = null;
                            }
                            if (activity.fadeTimer != null) {
                                activity.fadeTimer.cancel();
                                activity.fadeTimer.purge();
                                activity.fadeTimer = null;
                            }
                            if (activity.clockTimer != null) {
                                activity.clockTimer.cancel();
                                activity.clockTimer.purge();
                                activity.clockTimer = null;
                            }

                            // Both flags are set before initPlayer so that the fresh player starts
                            // from first-run state with autoPlay on.
                            activity.autoPlay = true;
                            activity.firstRun = true;
                            activity.initPlayer();

                        }
                        // From here the code runs whether or not teardown happened: the play icon
                        // is restored, the first content layout is shown and the second layout and
                        // bottom bar are hidden.
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                        NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                        NewRioActivity_Local.bottomBar.setVisibility(View.GONE);
                        // The dialog shows the same permission message as the toast.
                        activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));


                    }

                } else {

                    // No course id is stored, so this branch denies access the same way as a
                    // mismatched id.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();

                    NewRioActivity_Local.playWhenReady = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Local.playWhenReady) {

                        activity.saveLocalRecord();
                        activity.saveSessionRecord();
                        activity.statusText.setText("");
                        // Unlike the other two denial paths, which remove the DownloadStore
                        // pending key, this path removes the PreferenceKeys key that was read
                        // above.
                        activity.prefsEditor.remove(PreferenceKeys.getKey(""));
                        activity.prefsEditor.commit();

                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        activity.playbackState = 0;
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                        StreamHolder.setStream((CBFSStorageStream) null);
                        activity.hideSystemUi(activity.videoSurface);
                        if (activity.countdownTimer != null) {
                            activity.countdownTimer.cancel();
                            activity.countdownTimer.purge();
                            activity.countdownTimer = null;
                        }
                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }
                        if (activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        if (activity.fadeTimer != null) {
                            activity.fadeTimer.cancel();
                            activity.fadeTimer.purge();
                            activity.fadeTimer = null;
                        }
                        if (activity.clockTimer != null) {
                            activity.clockTimer.cancel();
                            activity.clockTimer.purge();
                            activity.clockTimer = null;
                        }

                        activity.autoPlay = true;
                        activity.firstRun = true;
                        activity.initPlayer();

                    }
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                    NewRioActivity_Local.bottomBar.setVisibility(View.GONE);

                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));

                }
            }
            // This is a separate if rather than an else, but one license value cannot match both
            // checks. Any other license type skips both and reaches only the dialog dismissal.
            if (activity.licenseType == 2L) {

                // The rights array is kept on the activity; an empty array means no access. A null
                // result would throw on the length check and be caught below.
                activity.accessRights = activity.storage.queryAccess(activity.courseId, activity.bookingId);
                if (activity.accessRights.length != 0) {

                    // The same speed-index rule as the type 1 path applies.
                    if (activity.speedIndex == 3 || activity.speedIndex == 0) {
                        activity.startPlayback();
                    }
                } else {
                    // This denial path mirrors the type 1 mismatch path step for step, including
                    // the pending key it removes.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();
                    NewRioActivity_Local.playWhenReady = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Local.playWhenReady) {

                        activity.saveLocalRecord();
                        activity.saveSessionRecord();

                        activity.statusText.setText("");

                        // The pending key is committed synchronously here as well.
                        activity.prefsEditor.remove(DownloadStore.getPendingKey(""));
                        activity.prefsEditor.commit();

                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        activity.playbackState = 0;
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                        // As before, the stream holder is cleared after the player is released.
                        StreamHolder.setStream((CBFSStorageStream) null);
                        activity.hideSystemUi(activity.videoSurface);

                        // The timer teardown is the same as in the type 1 paths.
                        if (activity.countdownTimer != null) {
                            activity.countdownTimer.cancel();
                            activity.countdownTimer.purge();
                            activity.countdownTimer = null;
                        }
                        if (activity.bufferTimer != null) {
                            activity.bufferTimer.cancel();
                            activity.bufferTimer.purge();
                            activity.bufferTimer = null;
                        }
                        if (activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        if (activity.fadeTimer != null) {
                            activity.fadeTimer.cancel();
                            activity.fadeTimer.purge();
                            activity.fadeTimer = null;
                        }
                        if (activity.clockTimer != null) {
                            activity.clockTimer.cancel();
                            activity.clockTimer.purge();
                            activity.clockTimer = null;
                        }

                        // Setting the flags before initPlayer matches the other two denial paths.
                        activity.autoPlay = true;
                        activity.firstRun = true;
                        activity.initPlayer();

                    }
                    // The control reset runs even when the player was set to play and teardown was
                    // skipped.
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                    NewRioActivity_Local.bottomBar.setVisibility(View.GONE);

                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));

                }
            }
        } catch (Exception e) {
            // Any exception from the checks or teardown is printed and swallowed, which can leave
            // the teardown half done. The dismissal below still runs.
            e.printStackTrace();
        }

        try {
            // The separate try means the dialog is dismissed even after a failure above. A failure
            // here, such as a null dialog, is only logged.
            activity.alertDialog2.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This package-private constructor only stores the activity; the listener is meant to be
     * attached to a view.
     */
    PlayerResetClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
