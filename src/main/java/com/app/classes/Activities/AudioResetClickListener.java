/*
 * Click handler that ends an audio playback session and closes its activity. It saves resume data,
 * clears the status text and the second file path, and cancels the five timers held on the outer
 * activity. It then saves session and record state and stops the player. Finally it resets the
 * shared static playback position and stream state, removes one stored preference, commits and
 * finishes the activity.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingPrefKeys;
import com.hj.classes.storage.StreamState;

import cbfsstorage.CBFSStorageStream;

class AudioResetClickListener implements View.OnClickListener {
    final NewRioActivity_Audio outer;

    AudioResetClickListener(NewRioActivity_Audio outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.saveResume();
            outer.statusText.setText("");
            outer.filePath2 = null;
            // Each timer is cancelled, purged of its cancelled tasks and set to null, so a second
            // pass through these checks skips it.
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
            outer.saveSession();
            outer.saveRecord();
            outer.player.stop();
            outer.player.release();
            outer.player.seekTo(0L);
            // playbackPosition is static, so clearing it here affects every instance of the audio
            // activity.
            NewRioActivity_Audio.playbackPosition = 0;
            StreamState.setStream((CBFSStorageStream) null);
            // commit writes the removal synchronously before finish. An exception at any step is
            // only printed, and every step after it is left undone.
            outer.prefsEditor.remove(MeetingPrefKeys.decode(""));
            outer.prefsEditor.commit();
            outer.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
