/*
 * Closes the audio screen when its exit button is clicked: it dismisses the loading dialog, then
 * cancels, purges and nulls each of the activity's five timers before finishing the activity. Any
 * exception along the way is printed, and the steps after it are skipped, including finish.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioExitClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioExitClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.loadingDialog.dismiss();
            // Each timer is cancelled before finish so no timer task keeps posting work to the
            // closing activity. Setting the field to null afterwards lets other code test for null
            // to tell whether a timer is still active.
            if (this.activity.playbackTimer != null) {
                this.activity.playbackTimer.cancel();
                // purge drops the cancelled tasks from this timer's queue after cancel.
                this.activity.playbackTimer.purge();
                this.activity.playbackTimer = null;
            }
            if (this.activity.seekTimer != null) {
                this.activity.seekTimer.cancel();
                this.activity.seekTimer.purge();
                this.activity.seekTimer = null;
            }
            if (this.activity.syncTimer != null) {
                this.activity.syncTimer.cancel();
                this.activity.syncTimer.purge();
                this.activity.syncTimer = null;
            }
            if (this.activity.progressTimer != null) {
                this.activity.progressTimer.cancel();
                this.activity.progressTimer.purge();
                this.activity.progressTimer = null;
            }
            if (this.activity.pollTimer != null) {
                this.activity.pollTimer.cancel();
                this.activity.pollTimer.purge();
                this.activity.pollTimer = null;
            }
            // This runs only if every step above succeeded; an exception there leaves the activity
            // open.
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
