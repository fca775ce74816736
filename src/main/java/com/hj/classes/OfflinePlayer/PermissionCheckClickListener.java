/*
 * Click handler that checks whether the current course may be played before resuming from
 * seekPosition, with the rule chosen by owner.licenseType. Type 1 compares a course id stored in
 * prefs with owner.courseId. Type 2 asks the repository for access rights for the course and
 * booking. A pass calls playFrom only when speedIndex is 0 or 3. A fail shows a toast, tears down
 * and reinitialises the player if it is not set to play, resets the layout and shows a validation
 * dialog. alertDialog2 is dismissed afterwards, including when the checks throw.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PermissionCheckClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    /**
     * Playback position handed to playFrom when the check passes. It is fixed when the listener is
     * built, so every click on this listener seeks to the same point.
     */
    final long seekPosition;

    PermissionCheckClickListener(NewRioActivity_Local owner, long seekPosition) {
        this.owner = owner;
        this.seekPosition = seekPosition;
    }

    @Override
    public void onClick(View view) {
        try {
            // Type 1: a stored id of 0 is the default passed to getLong, meaning nothing was saved
            // under that key, and it takes the denial path in the outer else.
            if (owner.licenseType == 1) {
                long storedCourseId = owner.prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags.getKeyName(""), 0);
                if (storedCourseId != 0) {
                    if (storedCourseId == owner.courseId) {
                        // Even with permission, playback starts only for speedIndex 0 or 3. Any
                        // other value does nothing here except the final dialog dismiss.
                        if (owner.speedIndex == 3 || owner.speedIndex == 0) {
                            owner.playFrom(seekPosition);
                        }
                    } else {
                        // Denial for a stored id that differs from the course. The toast comes
                        // first, so the user sees the reason even if the teardown below throws
                        // into the outer catch.
                        FancyToast.makeText(
                                owner.getApplicationContext(),
                                owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                                FancyToast.LENGTH_LONG,
                                FancyToast.INFO,
                                true
                        ).show();

                        // The static playWhenReady flag is refreshed from the player. The teardown
                        // runs only when the player is not set to play, so a player set to play is
                        // left as is while the layout resets and the dialog opens.
                        NewRioActivity_Local.playWhenReady = owner.player.getPlayWhenReady();
                        if (!NewRioActivity_Local.playWhenReady) {
                            // Records are written first, ahead of stop, release and the seek back
                            // to 0.
                            owner.saveLocalRecord();
                            owner.saveSessionRecord();

                            owner.statusText.setText("");
                            // This path removes the CollageBuilder.getPrefKey entry, not the key
                            // read above for the stored course id, so the stored id stays in
                            // prefs.
                            owner.prefsEditor.remove(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.getPrefKey(""));
                            // commit writes synchronously before returning, unlike apply.
                            owner.prefsEditor.commit();

                            owner.player.stop();
                            owner.player.release();
                            owner.player.seekTo(0);
                            // playbackState is static on the activity class and is reset to 0
                            // alongside the player.
                            NewRioActivity_Local.playbackState = 0;

                            owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                            owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                            // Clears the stream held by StreamState by setting it to null; the
                            // cast fixes the argument type of the null.
                            com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);

                            owner.clearVideoSurface(owner.videoSurface);

                            // Each timer is cancelled, purged of cancelled tasks and nulled.
                            // Unlike the call-state pause, purge is also called here.
                            if (owner.countdownTimer != null) {
                                owner.countdownTimer.cancel();
                                owner.countdownTimer.purge();
                                owner.countdownTimer = null;
                            }
                            if (owner.bufferTimer != null) {
                                owner.bufferTimer.cancel();
                                owner.bufferTimer.purge();
                                owner.bufferTimer = null;
                            }
                            if (owner.positionTimer != null) {
                                owner.positionTimer.cancel();
                                owner.positionTimer.purge();
                                owner.positionTimer = null;
                            }
                            if (owner.fadeTimer != null) {
                                owner.fadeTimer.cancel();
                                owner.fadeTimer.purge();
                                owner.fadeTimer = null;
                            }
                            if (owner.clockTimer != null) {
                                owner.clockTimer.cancel();
                                owner.clockTimer.purge();
                                owner.clockTimer = null;
                            }
                            // autoPlay and firstRun are set to true before initPlayer, so both
                            // already hold true when it runs.
                            owner.autoPlay = true;
                            owner.firstRun = true;
                            owner.initPlayer();
                        }

                        // The button reset and layout change run whether or not the teardown ran.
                        // contentLayout is shown and contentLayout2 and bottomBar are hidden; all
                        // three are static views on the activity class.
                        owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                        NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                        NewRioActivity_Local.bottomBar.setVisibility(View.GONE);

                        // The validation dialog shows the same string resource as the toast.
                        owner.showValidationDialog(owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // No course id was stored, since getLong returned its default 0. The denial
                    // steps match the mismatch case apart from which pref key is removed.
                    FancyToast.makeText(
                            owner.getApplicationContext(),
                            owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                            FancyToast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();

                    NewRioActivity_Local.playWhenReady = owner.player.getPlayWhenReady();
                    if (!NewRioActivity_Local.playWhenReady) {
                        owner.saveLocalRecord();
                        owner.saveSessionRecord();

                        owner.statusText.setText("");
                        // Here the removed key is the same one read above for the stored course
                        // id, unlike the mismatch path, which removes the CollageBuilder key.
                        owner.prefsEditor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags.getKeyName(""));
                        owner.prefsEditor.commit();

                        owner.player.stop();
                        owner.player.release();
                        owner.player.seekTo(0);
                        NewRioActivity_Local.playbackState = 0;

                        owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                        com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);

                        owner.clearVideoSurface(owner.videoSurface);

                        if (owner.countdownTimer != null) {
                            owner.countdownTimer.cancel();
                            owner.countdownTimer.purge();
                            owner.countdownTimer = null;
                        }
                        if (owner.bufferTimer != null) {
                            owner.bufferTimer.cancel();
                            owner.bufferTimer.purge();
                            owner.bufferTimer = null;
                        }
                        if (owner.positionTimer != null) {
                            owner.positionTimer.cancel();
                            owner.positionTimer.purge();
                            owner.positionTimer = null;
                        }
                        if (owner.fadeTimer != null) {
                            owner.fadeTimer.cancel();
                            owner.fadeTimer.purge();
                            owner.fadeTimer = null;
                        }
                        if (owner.clockTimer != null) {
                            owner.clockTimer.cancel();
                            owner.clockTimer.purge();
                            owner.clockTimer = null;
                        }
                        owner.autoPlay = true;
                        owner.firstRun = true;
                        owner.initPlayer();
                    }

                    owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                    NewRioActivity_Local.bottomBar.setVisibility(View.GONE);

                    owner.showValidationDialog(owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }

            // Type 2 is a separate if, not an else. A licenseType other than 1 or 2 skips both
            // checks and goes straight to the dismiss.
            if (owner.licenseType == 2) {
                // The query result replaces owner.accessRights. Any non-empty array counts as
                // permission whatever its contents, and a null result throws into the outer catch.
                owner.accessRights = owner.repository.queryAccessRights(owner.courseId, owner.bookingId);

                if (owner.accessRights.length != 0) {
                    if (owner.speedIndex == 3 || owner.speedIndex == 0) {
                        owner.playFrom(seekPosition);
                    }
                } else {
                    FancyToast.makeText(
                            owner.getApplicationContext(),
                            owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                            FancyToast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();

                    NewRioActivity_Local.playWhenReady = owner.player.getPlayWhenReady();
                    if (!NewRioActivity_Local.playWhenReady) {
                        owner.saveLocalRecord();
                        owner.saveSessionRecord();

                        owner.statusText.setText("");
                        // This denial path removes the CollageBuilder key, like the type 1
                        // mismatch path.
                        owner.prefsEditor.remove(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.getPrefKey(""));
                        owner.prefsEditor.commit();

                        owner.player.stop();
                        owner.player.release();
                        owner.player.seekTo(0);
                        NewRioActivity_Local.playbackState = 0;

                        owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                        com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);

                        owner.clearVideoSurface(owner.videoSurface);

                        if (owner.countdownTimer != null) {
                            owner.countdownTimer.cancel();
                            owner.countdownTimer.purge();
                            owner.countdownTimer = null;
                        }
                        if (owner.bufferTimer != null) {
                            owner.bufferTimer.cancel();
                            owner.bufferTimer.purge();
                            owner.bufferTimer = null;
                        }
                        if (owner.positionTimer != null) {
                            owner.positionTimer.cancel();
                            owner.positionTimer.purge();
                            owner.positionTimer = null;
                        }
                        if (owner.fadeTimer != null) {
                            owner.fadeTimer.cancel();
                            owner.fadeTimer.purge();
                            owner.fadeTimer = null;
                        }
                        if (owner.clockTimer != null) {
                            owner.clockTimer.cancel();
                            owner.clockTimer.purge();
                            owner.clockTimer = null;
                        }
                        owner.autoPlay = true;
                        owner.firstRun = true;
                        owner.initPlayer();
                    }

                    owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
                    NewRioActivity_Local.bottomBar.setVisibility(View.GONE);

                    owner.showValidationDialog(owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception error) {
            // Exceptions from either check are printed and then fall through to the dismiss below.
            // The inner return only triggers if printing itself throws.
            try {
                error.printStackTrace();
            } catch (Exception error1) {
                error1.printStackTrace();
                return;
            }
        }

        try {
            // alertDialog2 is dismissed last in its own try, so a failed dismiss cannot undo or
            // block the work above.
            owner.alertDialog2.dismiss();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
