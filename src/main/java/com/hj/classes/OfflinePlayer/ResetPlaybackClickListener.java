/*
 * Click handler that ends the current audio session and returns to MainActivity. It hides the
 * bottom controls and saves progress, the audio record and resume state. It then removes a stored
 * resume entry from preferences, stops and releases the player, clears the shared stream, detaches
 * the surface and cancels the activity's timers. After resetting the per-session fields to zero,
 * null or false, it re-creates the player through initPlayer2 and finally starts MainActivity with
 * CLEAR_TOP before finishing. Any exception stops the sequence at that step and is only printed.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

import java.util.Date;

class ResetPlaybackClickListener implements View.OnClickListener {

    final NewRioActivity_Audio_Local outer;

    ResetPlaybackClickListener(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }

    public void onClick(View view) {
        try {

            outer.bottomLayout.setVisibility(View.GONE);
            outer.bottomBar.setVisibility(View.GONE);
            // The three saves run before the reset below, while the session fields still hold
            // their values.
            outer.saveProgress();
            outer.saveAudioRecord();
            outer.saveResumeState();
            outer.statusText.setText("");
            if (outer.saveTimer != null) {
                outer.saveTimer.cancel();
                outer.saveTimer = null;
            }

            outer.filePath =null;

            // apply writes the preference removal in the background, so the click is not blocked
            // on disk.
            outer.prefsEditor.remove(ResumeContent.decode(""));
            outer.prefsEditor.apply();

            outer.player.stop();
            outer.player.release();
            outer.player.seekTo(0L);
            outer.playState = 0;
            outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
            outer.playButton.setImageResource(R.drawable.ic_new_video_40);
            // Clears the stream held statically by StreamState.
            StreamState.setStream((CBFSStorageStream)null);
            outer.detachSurface(outer.surfaceView);
            // Each timer is cancelled and set to null; a cancelled java.util.Timer cannot take new
            // tasks, so a new one must be created later.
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

            // From here, the session fields go back to their start values: counters and positions
            // to 0, strings and file references to null, isFinished to false and createdDate to
            // the current time.
            outer.autoPlay2 =true;
            outer.autoPlay =true;
            outer.lastCheckMs = 0L;
            outer.progressFraction = 0.0;
            outer.duration = 0L;
            outer.contentType = null;
            outer.elapsedTime2 = 0L;
            outer.createdDate = new Date();
            outer.categoryId = 0L;
            outer.lastTapTimeMs = 0L;
            outer.lastPosition = 0L;
            outer.categoryId2 = 0L;
            outer.bufferedUrl = null;
            outer.currentName = null;
            outer.isFinished =false;
            outer.elapsedTime = 0L;
            outer.lastLoadMs = 0L;
            outer.durationSeconds = 0.0;
            outer.apiKey = null;
            outer.completionSeconds = 0L;
            outer.allowedWatchTime = 0L;
            outer.durationFraction = 0.0;
            outer.bufferPosition = 0L;
            outer.hoursLimit = 0L;
            outer.durationMs = 0.0;
            outer.createdDate = new Date();
            outer.lastNoteMs = 0L;
            outer.categoryId = 0L;
            outer.lastTapTimeMs = 0L;
            outer.lastPosition = 0L;
            outer.categoryId2 = 0L;
            outer.bufferedUrl = null;
            outer.currentName = null;
            outer.isFinished =false;
            outer.elapsedTime = 0L;
            outer.lastLoadMs = 0L;
            outer.durationSeconds = 0.0;
            outer.apiKey = null;
            outer.completionSeconds = 0L;
            outer.allowedWatchTime =0L;
            outer.durationFraction = 0.0;
            outer.startTime = 0L;
            outer.sessionId = 0L;
            outer.currentFile =null;
            outer.durationMs = 0.0;
            outer.createdDate = new Date();
            outer.lastNoteMs = 0L;
            // initPlayer2 runs after the fields are reset, so it starts from the cleared state.
            outer.initPlayer2();
            outer.lastVolume = 0.0;
            outer.displayText = "";

            // Uses the activity itself as context; CLEAR_TOP brings an existing MainActivity
            // forward, and finish removes this screen from the back stack.
            Intent intent = new Intent(outer, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            outer.startActivity(intent);
            outer.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
