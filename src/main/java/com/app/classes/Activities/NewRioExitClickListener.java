/*
 * Exits the NewRioActivity player screen. It saves resume state, clears the title and file path,
 * cancels the five Timer fields, saves progress and record, and stops and releases the player. It
 * then resets the static index and the shared stream, removes one stored preference with a
 * synchronous commit, and finishes. The timer block runs a second time before finish; each null
 * check makes that pass act only on timers still set at that point. Everything sits in one try, so
 * an exception partway skips the remaining steps, including finish().
 */
package com.app.classes.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags;
import com.hj.classes.storage.StreamState;

/**
 * Saves state, tears down player & timers, and finishes the activity.
 */
class NewRioExitClickListener implements View.OnClickListener {
    final NewRioActivity host;

    @Override
    public void onClick(View v) {
        try {
            // Runs first, while titleView and filePath still hold the current values.
            this.host.saveResumeState();
            this.host.titleView.setText("");
            this.host.filePath = null;

            // Cancel all timers
            if (this.host.positionTimer != null) {
                // cancel discards the Timer's scheduled tasks, purge removes cancelled tasks from
                // its queue, and nulling the field makes later checks skip it.
                this.host.positionTimer.cancel();
                this.host.positionTimer.purge();
                this.host.positionTimer = null;
            }

            if (this.host.progressTimer != null) {
                this.host.progressTimer.cancel();
                this.host.progressTimer.purge();
                this.host.progressTimer = null;
            }

            if (this.host.timer != null) {
                this.host.timer.cancel();
                this.host.timer.purge();
                this.host.timer = null;
            }

            if (this.host.autoHideTimer != null) {
                this.host.autoHideTimer.cancel();
                this.host.autoHideTimer.purge();
                this.host.autoHideTimer = null;
            }

            if (this.host.hideTimer != null) {
                this.host.hideTimer.cancel();
                this.host.hideTimer.purge();
                this.host.hideTimer = null;
            }

            // Both saves run before player.stop and release.
            this.host.saveProgress();
            this.host.saveRecord();
            this.host.player.stop();
            this.host.player.release();
            this.host.player.seekTo(0L);

            // currentIndex is static, so the reset also affects the next NewRioActivity instance.
            NewRioActivity.currentIndex = 0;
            // The cast picks the setStream(CBFSStorageStream) overload for the null argument.
            StreamState.setStream((CBFSStorageStream) null);

            this.host.prefsEditor.remove(LogTags.getStoredKey(""));
            // commit writes synchronously and returns a success flag, while the reset listener
            // uses apply, which writes in the background.
            this.host.prefsEditor.commit();

            // Cancel the same timers once more before finishing
            if (this.host.positionTimer != null) {
                this.host.positionTimer.cancel();
                this.host.positionTimer.purge();
                this.host.positionTimer = null;
            }

            if (this.host.progressTimer != null) {
                this.host.progressTimer.cancel();
                this.host.progressTimer.purge();
                this.host.progressTimer = null;
            }

            if (this.host.timer != null) {
                this.host.timer.cancel();
                this.host.timer.purge();
                this.host.timer = null;
            }

            if (this.host.autoHideTimer != null) {
                this.host.autoHideTimer.cancel();
                this.host.autoHideTimer.purge();
                this.host.autoHideTimer = null;
            }

            if (this.host.hideTimer != null) {
                this.host.hideTimer.cancel();
                this.host.hideTimer.purge();
                this.host.hideTimer = null;
            }

            // Reached only if every step above completed without an exception.
            this.host.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NewRioExitClickListener(NewRioActivity host) {
        this.host = host;
    }
}
