/*
 * Guards playback of one track in NewRioActivity_Audio. A click starts the track at trackId only
 * when the host's access check passes; otherwise it warns the user, may tear down playback and
 * shows a permission dialog. With accessMode 1, a stored last user id is compared against
 * host.userId. With accessMode 2, the repository is asked for records of the user and channel, and
 * other access modes skip both checks. Even when access passes, the track starts only when mode is
 * 3 or 0. startDialog is dismissed at the end in every case, and exceptions from either block are
 * only printed.
 */
package com.app.classes.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayButtonClickListener implements View.OnClickListener {
    final NewRioActivity_Audio host;
    /**
     * Identifier of the track this button starts, fixed at construction.
     */
    final long trackId;
    PlayButtonClickListener(NewRioActivity_Audio activity, long id) {
        host = activity;
        trackId = id;
    }

         @Override
         public void onClick(View v) {
            try {
                // Mode 1: permission is tied to the user id last saved in preferences; 0 means
                // none is saved and is handled as a denial in the else branch.
                if (host.accessMode == 1) {
                    long lastUserId = host.prefs.getLong(ProfileRecord.decode(""), 0);
                    if (lastUserId != 0) {
                        // A different saved user falls to the denial path below; a matching user
                        // with a mode other than 3 or 0 gets no playback and no message.
                        if (lastUserId == host.userId) {
                            if (host.mode == 3 || host.mode == 0) {
                                // startPlaybackAt always gets the id fixed at construction, so
                                // each button starts its own track.
                                host.startPlaybackAt(trackId);
                            }
                        } else {
                            FancyToast.makeText(host.getApplicationContext(),

                                    host.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG,
                                    FancyToast.INFO, true).show();

                            // Teardown only happens when the player is not set to play when ready;
                            // a player that is set to play keeps running, and only the button,
                            // bars and dialog below change.
                            NewRioActivity_Audio.playWhenReady = host.player.getPlayWhenReady();
                            if (!NewRioActivity_Audio.playWhenReady) {
                                host.saveSession();

                                host.saveRecord();
                                host.statusText.setText("");
                                // Removing the saved user id makes the next click in mode 1 take
                                // the no-saved-user branch, which is also a denial.
                                host.prefsEditor.remove(ProfileRecord.decode(""));
                                host.prefsEditor.commit();

                                // The current player is stopped and released here, and the static
                                // playbackPosition is zeroed; createPlayer further down builds its
                                // replacement.
                                host.player.stop();
                                host.player.release();
                                host.player.seekTo(0);
                                NewRioActivity_Audio.playbackPosition = 0;
                                host.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                                host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                                // The shared storage stream in StreamState is cleared along with
                                // the player.
                                StreamState.setStream((CBFSStorageStream) null);

                                host.resetSurface(host.surfaceView);

                                // Each of the five timers is cancelled, purged of queued tasks and
                                // set to null; the null checks let this run when a timer was never
                                // started or is already cleared.
                                if (host.playbackTimer != null) {
                                    host.playbackTimer.cancel();
                                    host.playbackTimer.purge();
                                    host.playbackTimer = null;
                                }
                                if (host.seekTimer != null) {
                                    host.seekTimer.cancel();
                                    host.seekTimer.purge();
                                    host.seekTimer = null;
                                }
                                if (host.syncTimer != null) {
                                    host.syncTimer.cancel();
                                    host.syncTimer.purge();
                                    host.syncTimer = null;
                                }
                                if (host.progressTimer != null) {
                                    host.progressTimer.cancel();
                                    host.progressTimer.purge();
                                    host.progressTimer = null;
                                }
                                if (host.pollTimer != null) {
                                    host.pollTimer.cancel();
                                    host.pollTimer.purge();
                                    host.pollTimer = null;
                                }

                                // Both flags are set before createPlayer, so they already hold
                                // true when the new player is created.
                                host.canResume = true;
                                host.autoStart = true;

                                host.createPlayer();
                            }
                            // The button images and bar visibility are applied on every denial,
                            // whether or not the teardown above ran.
                            host.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                            host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                            // These three views are static fields of NewRioActivity_Audio, reached
                            // through the class rather than through host.
                            NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                            NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                            NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                            // The toast and this dialog carry the same permission text, so a
                            // denial shows the message in both places.
                            host.showValidationDialog(host.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                        }
                    } else {
                        // No saved user id: the same denial steps as the mismatched-user branch
                        // above. A change to one copy of this sequence must be mirrored in the
                        // other two.
                        FancyToast.makeText(host.getApplicationContext(),
                                host.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG,
                                FancyToast.INFO, true).show();

                        NewRioActivity_Audio.playWhenReady = host.player.getPlayWhenReady();
                        // As in the first copy, teardown depends on the player not being set to
                        // play when ready.
                        if (!NewRioActivity_Audio.playWhenReady) {
                            host.saveSession();
                            host.saveRecord();
                            host.statusText.setText("");
                            host.prefsEditor.remove(ProfileRecord.decode(""));
                            host.prefsEditor.commit();

                            host.player.stop();
                            host.player.release();
                            host.player.seekTo(0);
                            NewRioActivity_Audio.playbackPosition = 0;
                            host.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                            host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                            StreamState.setStream((CBFSStorageStream) null);

                            host.resetSurface(host.surfaceView);

                            if (host.playbackTimer != null) {
                                host.playbackTimer.cancel();
                                host.playbackTimer.purge();
                                host.playbackTimer = null;
                            }
                            if (host.seekTimer != null) {
                                host.seekTimer.cancel();
                                host.seekTimer.purge();
                                host.seekTimer = null;
                            }
                            if (host.syncTimer != null) {
                                host.syncTimer.cancel();
                                host.syncTimer.purge();
                                host.syncTimer = null;
                            }
                            if (host.progressTimer != null) {
                                host.progressTimer.cancel();
                                host.progressTimer.purge();
                                host.progressTimer = null;
                            }
                            if (host.pollTimer != null) {
                                host.pollTimer.cancel();
                                host.pollTimer.purge();
                                host.pollTimer = null;
                            }

                            host.canResume = true;
                            host.autoStart = true;

                            host.createPlayer();
                        }
                        host.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                        host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                        NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                        NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                        host.showValidationDialog(host.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                }

                // Mode 2: permission comes from stored records for the current user and channel,
                // and an empty array counts as a denial.
                if (host.accessMode == 2) {
                    // The loaded records are kept in host.items2 as well as checked.
                    host.items2 = host.repository.loadRecords(host.userId, host.channelId);
                    // A null result throws here and is caught below, skipping both playback and
                    // the denial message.
                    if (host.items2.length != 0) {
                        if (host.mode == 3 || host.mode == 0) {
                            host.startPlaybackAt(trackId);
                        }
                    } else {
                        // Third copy of the denial sequence, for mode 2 with no records.
                        FancyToast.makeText(host.getApplicationContext(),
                                host.resources.getString(R.string.MainActivity_Do_not_have_permission_play),
                                FancyToast.LENGTH_LONG,
                                FancyToast.INFO, true).show();

                        NewRioActivity_Audio.playWhenReady = host.player.getPlayWhenReady();
                        if (!NewRioActivity_Audio.playWhenReady) {
                            host.saveSession();
                            host.saveRecord();
                            host.statusText.setText("");
                            host.prefsEditor.remove(ProfileRecord.decode(""));
                            host.prefsEditor.commit();

                            host.player.stop();
                            host.player.release();
                            host.player.seekTo(0);
                            NewRioActivity_Audio.playbackPosition = 0;
                            host.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                            host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                            StreamState.setStream((CBFSStorageStream) null);

                            host.resetSurface(host.surfaceView);

                            if (host.playbackTimer != null) {
                                host.playbackTimer.cancel();
                                host.playbackTimer.purge();
                                host.playbackTimer = null;
                            }
                            if (host.seekTimer != null) {
                                host.seekTimer.cancel();
                                host.seekTimer.purge();
                                host.seekTimer = null;
                            }
                            if (host.syncTimer != null) {
                                host.syncTimer.cancel();
                                host.syncTimer.purge();
                                host.syncTimer = null;
                            }
                            if (host.progressTimer != null) {
                                host.progressTimer.cancel();
                                host.progressTimer.purge();
                                host.progressTimer = null;
                            }
                            if (host.pollTimer != null) {
                                host.pollTimer.cancel();
                                host.pollTimer.purge();
                                host.pollTimer = null;
                            }

                            host.canResume = true;
                            host.autoStart = true;

                            host.createPlayer();
                        }
                        host.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                        host.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                        NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
                        NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
                        host.showValidationDialog(host.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // startDialog is dismissed in its own try, so a failure in the playback logic above
            // still closes it, and a dismissal error is printed rather than thrown.
            try {
                host.startDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

};
