/*
 * Decides on a click whether the selected content may play, and either starts playback or resets
 * the player and shows a denial. All state it reads and writes lives on the NewRioActivity given
 * to the constructor: preferences, the player, several timers, views and static layouts. Under
 * access mode 1 a long stored in preferences must equal contentId. Under mode 2,
 * dataStore.findRecords for contentId and itemId must return a non-empty array. Every click then
 * ends by dismissing alertDialog in its own try block, even when the checks threw.
 */
package com.app.classes.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.R;
import com.hj.classes.Models.SessionState;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.storage.StreamState;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Holds no state beyond the activity reference, so repeated clicks are decided only by the
 * activity's current fields.
 */
class PlaybackClickListener implements View.OnClickListener {
    /**
     * Shared with the activity rather than copied, so every field and timer change below is seen
     * by the rest of the activity at once.
     */
    final NewRioActivity activity;

    @Override
    public void onClick(View v) {
        // Any exception in either mode is printed and swallowed, and control still goes on to the
        // dialog dismissal below.
        try {
            // Mode 1: the stored id must match the selected content
            if (activity.accessMode == 1L) {
                // The default 0 makes a missing preference and a stored 0 look the same, and both
                // are sent to the outer denial branch.
                long subscriptionId = activity.prefs.getLong(SessionState.decode(""), 0);
                if (subscriptionId != 0) {
                    // Example: stored 42 and contentId 42 pass, while stored 42 and contentId 7 go
                    // to the denial branch.
                    if (subscriptionId == activity.contentId) {
                        // Only play modes 3 and 0 start playback. With any other mode a matching
                        // id does nothing: no toast and no reset, only the dismissal at the end.
                        if (activity.playMode == 3 || activity.playMode == 0) {
                            activity.startPlayback();
                        }
                    } else {
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // The static isPlaying flag is refreshed from the player's play-when-ready
                        // state before it is tested, so the reset runs only when the player is not
                        // set to play.
                        NewRioActivity.isPlaying = activity.player.getPlayWhenReady();
                        if (!NewRioActivity.isPlaying) {
                            // Progress and the record are saved before the player is stopped,
                            // while its state can still be read.
                            activity.saveProgress();
                            activity.saveRecord();
                            activity.titleView.setText("");
                            // commit writes the removal at once, before the player is torn down
                            // and rebuilt.
                            activity.prefsEditor.remove(FileInfo.decode(""));
                            activity.prefsEditor.commit();
                            // The player is stopped and released and its position sent back to 0.
                            // The shared index is also reset, so the next start begins from the
                            // first item.
                            activity.player.stop();
                            activity.player.release();
                            activity.player.seekTo(0);
                            NewRioActivity.currentIndex = 0;
                            activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                            // Clearing the shared stream in StreamState means no later reader
                            // picks up the stream used by the denied content.
                            StreamState.setStream((CBFSStorageStream) null);
                            activity.hideStreamControlMessage(activity.videoSurface);
                            // Each timer is cancelled, purged and set to null. The null check
                            // skips timers that were never started, and nulling lets later null
                            // checks see the timer as gone.
                            if (activity.positionTimer != null) {
                                activity.positionTimer.cancel();
                                activity.positionTimer.purge();
                                activity.positionTimer = null;
                            }
                            if (activity.progressTimer != null) {
                                activity.progressTimer.cancel();
                                activity.progressTimer.purge();
                                activity.progressTimer = null;
                            }
                            if (activity.timer != null) {
                                activity.timer.cancel();
                                activity.timer.purge();
                                activity.timer = null;
                            }
                            if (activity.autoHideTimer != null) {
                                activity.autoHideTimer.cancel();
                                activity.autoHideTimer.purge();
                                activity.autoHideTimer = null;
                            }
                            if (activity.hideTimer != null) {
                                activity.hideTimer.cancel();
                                activity.hideTimer.purge();
                                activity.hideTimer = null;
                            }
                            // Both flags are set before initPlayer is called, so they are already
                            // in place when it runs.
                            activity.autoPlay = true;
                            activity.canSeek = true;
                            activity.initPlayer();
                        }
                        // These view changes run whether or not the reset above ran. The
                        // placeholder is shown and the controls and overlay are hidden, so a
                        // still-playing player is left running behind the placeholder.
                        activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                        NewRioActivity.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity.overlayLayout.setVisibility(View.GONE);
                        // The dialog gets the same permission message as the toast, so the user
                        // sees the denial twice: briefly and then in a dialog.
                        activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // Reached when no id was stored (value 0). It follows the same denial steps as
                    // a mismatched id.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.isPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity.isPlaying) {
                        activity.saveProgress();
                        activity.saveRecord();
                        activity.titleView.setText("");
                        // The key removed here comes from SessionState.decode, while the other
                        // denial paths take it from FileInfo.decode.
                        activity.prefsEditor.remove(SessionState.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity.currentIndex = 0;
                        activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                        StreamState.setStream((CBFSStorageStream) null);
                        activity.hideStreamControlMessage(activity.videoSurface);
                        if (activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }
                        if (activity.timer != null) {
                            activity.timer.cancel();
                            activity.timer.purge();
                            activity.timer = null;
                        }
                        if (activity.autoHideTimer != null) {
                            activity.autoHideTimer.cancel();
                            activity.autoHideTimer.purge();
                            activity.autoHideTimer = null;
                        }
                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }
                        activity.autoPlay = true;
                        activity.canSeek = true;
                        activity.initPlayer();
                    }
                    activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.overlayLayout.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            // Mode 2: playback is allowed when records exist for this content and item
            if (activity.accessMode == 2L) {
                // The result is kept on activity.rows, so later code in the activity sees the
                // records from the latest click.
                activity.rows = activity.dataStore.findRecords(activity.contentId, activity.itemId);
                // Only an empty array denies. One or more records is enough to allow play.
                if (activity.rows.length != 0) {
                    // As in mode 1, play modes other than 3 and 0 leave the click with no visible
                    // effect.
                    if (activity.playMode == 3 || activity.playMode == 0) {
                        activity.startPlayback();
                    }
                } else {
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.isPlaying = activity.player.getPlayWhenReady();
                    // This reset is the same sequence as in mode 1 and again runs only when the
                    // player is not set to play when ready.
                    if (!NewRioActivity.isPlaying) {
                        activity.saveProgress();
                        activity.saveRecord();
                        activity.titleView.setText("");
                        activity.prefsEditor.remove(FileInfo.decode(""));
                        activity.prefsEditor.commit();
                        activity.player.stop();
                        activity.player.release();
                        activity.player.seekTo(0);
                        NewRioActivity.currentIndex = 0;
                        activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                        StreamState.setStream((CBFSStorageStream) null);
                        activity.hideStreamControlMessage(activity.videoSurface);
                        if (activity.positionTimer != null) {
                            activity.positionTimer.cancel();
                            activity.positionTimer.purge();
                            activity.positionTimer = null;
                        }
                        if (activity.progressTimer != null) {
                            activity.progressTimer.cancel();
                            activity.progressTimer.purge();
                            activity.progressTimer = null;
                        }
                        if (activity.timer != null) {
                            activity.timer.cancel();
                            activity.timer.purge();
                            activity.timer = null;
                        }
                        if (activity.autoHideTimer != null) {
                            activity.autoHideTimer.cancel();
                            activity.autoHideTimer.purge();
                            activity.autoHideTimer = null;
                        }
                        if (activity.hideTimer != null) {
                            activity.hideTimer.cancel();
                            activity.hideTimer.purge();
                            activity.hideTimer = null;
                        }
                        activity.autoPlay = true;
                        activity.canSeek = true;
                        activity.initPlayer();
                    }
                    // The placeholder and dialog are shown on every mode 2 denial, whether or not
                    // the reset ran.
                    activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.overlayLayout.setVisibility(View.GONE);
                    activity.showValidationDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e) {
            // A failure here leaves the steps before it applied and skips the rest, so the UI can
            // end up half reset.
            e.printStackTrace();
        }
        // Kept in a separate try so the dialog is dismissed even after a failure above. A null or
        // already closed dialog only prints a trace.
        try {
            activity.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the reference. The activity must have its player, preferences and views set up
     * before the first click.
     */
    PlaybackClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
