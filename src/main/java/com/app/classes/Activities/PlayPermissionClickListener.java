/*
 * Click handler in NewRioActivity that checks whether the current content may be played before
 * starting track trackId. In access mode 1, permission is a content id stored in shared
 * preferences that must equal host.contentId. In access mode 2, permission is a non-empty result
 * from the data store query for the content and item ids. When allowed, playback starts only in
 * play modes 3 and 0. When denied, a toast and a validation dialog are shown, and if the player is
 * not set to play it is torn down and rebuilt. The host's alert dialog is dismissed at the end in
 * every case.
 */
package com.app.classes.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.ModelKeys;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayPermissionClickListener implements View.OnClickListener {
    final NewRioActivity host;
    /**
     * Id of the track passed to startPlayback when access is granted.
     */
    final long trackId;

    PlayPermissionClickListener(NewRioActivity parent, long id) {
        host = parent;
        trackId = id;
    }

    @Override
    public void onClick(View view) {
        try {
            // Check access mode for playback
            if(host.accessMode == 1) {
                // A missing key yields 0, which the next check treats as no stored permission.
                long contentIdFromPrefs = host.prefs.getLong(ModelKeys.decrypt(""), 0L);

                if(contentIdFromPrefs != 0L) {
                    if(contentIdFromPrefs == host.contentId) {
                        // In any other play mode, a granted click does nothing beyond dismissing
                        // the alert dialog.
                        if(host.playMode == 3 || host.playMode == 0) {
                            host.startPlayback(trackId);
                        }
                    } else {
                        FancyToast.makeText(
                                host.getApplicationContext(),
                                host.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                                FancyToast.LENGTH_LONG,
                                FancyToast.INFO,
                                true
                        ).show();

                        // isPlaying is a static field, so this read also updates the state seen
                        // elsewhere in NewRioActivity. The teardown below runs only when the
                        // player is not set to play, so an active session keeps playing and only
                        // the UI is switched.
                        NewRioActivity.isPlaying = host.player.getPlayWhenReady();
                        if(!NewRioActivity.isPlaying) {
                            host.saveProgress();
                            host.saveRecord();
                            host.titleView.setText("");
                            // This branch removes the MeetingUiStrings preference key, while the
                            // branch with no stored id removes the ModelKeys key.
                            host.prefsEditor.remove(MeetingUiStrings.decrypt(""));
                            host.prefsEditor.commit();
                            // Progress and the record are saved above, before the player is
                            // stopped and released.
                            host.player.stop();
                            host.player.release();
                            host.player.seekTo(0L);
                            NewRioActivity.currentIndex = 0;
                            host.playIcon.setImageResource(R.drawable.ic_new_video_40);
                            // StreamState is cleared through a class-level setter, so no stream
                            // reference survives the teardown.
                            com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);
                            host.releaseSurface(host.videoSurface);

                            // Cancel timers
                            if(host.positionTimer != null) { host.positionTimer.cancel(); host.positionTimer.purge(); host.positionTimer = null; }
                            if(host.progressTimer != null) { host.progressTimer.cancel(); host.progressTimer.purge(); host.progressTimer = null; }
                            if(host.timer != null) { host.timer.cancel(); host.timer.purge(); host.timer = null; }
                            if(host.autoHideTimer != null) { host.autoHideTimer.cancel(); host.autoHideTimer.purge(); host.autoHideTimer = null; }
                            if(host.hideTimer != null) { host.hideTimer.cancel(); host.hideTimer.purge(); host.hideTimer = null; }

                            // With autoPlay and canSeek both true, PlayPauseClickListener2 ignores
                            // clicks until canSeek is cleared elsewhere.
                            host.autoPlay = true;
                            host.canSeek = true;
                            host.initPlayer();
                        }
                        // These UI changes run whether or not teardown happened, so even a playing
                        // session shows the placeholder and hides the controls and overlay.
                        host.playIcon.setImageResource(R.drawable.ic_new_video_40);
                        // placeholderLayout, controlsLayout and overlayLayout are static fields of
                        // NewRioActivity, so they are reached through the class rather than host.
                        NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                        NewRioActivity.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity.overlayLayout.setVisibility(View.GONE);
                        host.showValidationDialog(host.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // No permission id is stored at all, so the same denial steps run; this branch
                    // removes the ModelKeys key rather than the MeetingUiStrings one.
                    FancyToast.makeText(
                            host.getApplicationContext(),
                            host.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                            FancyToast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();

                    NewRioActivity.isPlaying = host.player.getPlayWhenReady();
                    if(!NewRioActivity.isPlaying) {
                        host.saveProgress();
                        host.saveRecord();
                        host.titleView.setText("");
                        host.prefsEditor.remove(ModelKeys.decrypt(""));
                        host.prefsEditor.commit();
                        host.player.stop();
                        host.player.release();
                        host.player.seekTo(0L);
                        NewRioActivity.currentIndex = 0;
                        host.playIcon.setImageResource(R.drawable.ic_new_video_40);
                        com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);
                        host.releaseSurface(host.videoSurface);

                        if(host.positionTimer != null) { host.positionTimer.cancel(); host.positionTimer.purge(); host.positionTimer = null; }
                        if(host.progressTimer != null) { host.progressTimer.cancel(); host.progressTimer.purge(); host.progressTimer = null; }
                        if(host.timer != null) { host.timer.cancel(); host.timer.purge(); host.timer = null; }
                        if(host.autoHideTimer != null) { host.autoHideTimer.cancel(); host.autoHideTimer.purge(); host.autoHideTimer = null; }
                        if(host.hideTimer != null) { host.hideTimer.cancel(); host.hideTimer.purge(); host.hideTimer = null; }

                        host.autoPlay = true;
                        host.canSeek = true;
                        host.initPlayer();
                    }
                    host.playIcon.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.overlayLayout.setVisibility(View.GONE);
                    host.showValidationDialog(host.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }

            // Access mode 2
            if(host.accessMode == 2) {
                // The query result is kept on the host in matches, so it remains available after
                // this click.
                host.matches = host.dataStore.queryMatches(host.contentId, host.itemId);

                // An empty result denies access; a null result would throw and be caught below,
                // skipping both the start and the denial steps.
                if(host.matches.length != 0) {
                    if(host.playMode == 3 || host.playMode == 0) {
                        host.startPlayback(trackId);
                    }
                } else {
                    FancyToast.makeText(
                            host.getApplicationContext(),
                            host.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                            FancyToast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();

                    NewRioActivity.isPlaying = host.player.getPlayWhenReady();
                    if(!NewRioActivity.isPlaying) {
                        host.saveProgress();
                        host.saveRecord();
                        host.titleView.setText("");
                        host.prefsEditor.remove(MeetingUiStrings.decrypt(""));
                        host.prefsEditor.commit();
                        host.player.stop();
                        host.player.release();
                        host.player.seekTo(0L);
                        NewRioActivity.currentIndex = 0;
                        host.playIcon.setImageResource(R.drawable.ic_new_video_40);
                        com.hj.classes.storage.StreamState.setStream((CBFSStorageStream) null);
                        host.releaseSurface(host.videoSurface);

                        if(host.positionTimer != null) { host.positionTimer.cancel(); host.positionTimer.purge(); host.positionTimer = null; }
                        if(host.progressTimer != null) { host.progressTimer.cancel(); host.progressTimer.purge(); host.progressTimer = null; }
                        if(host.timer != null) { host.timer.cancel(); host.timer.purge(); host.timer = null; }
                        if(host.autoHideTimer != null) { host.autoHideTimer.cancel(); host.autoHideTimer.purge(); host.autoHideTimer = null; }
                        if(host.hideTimer != null) { host.hideTimer.cancel(); host.hideTimer.purge(); host.hideTimer = null; }

                        host.autoPlay = true;
                        host.canSeek = true;
                        host.initPlayer();
                    }
                    host.playIcon.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.overlayLayout.setVisibility(View.GONE);
                    host.showValidationDialog(host.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dismiss alert dialog
        try {
            // This runs in its own try after the checks, so the alert dialog is dismissed even
            // when a check throws; for an accessMode other than 1 or 2, this is all the click
            // does.
            host.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
