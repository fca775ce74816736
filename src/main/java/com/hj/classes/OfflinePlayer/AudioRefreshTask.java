/*
 * Timer tasks run on a background thread, so the work is posted to the activity's UI thread with
 * this task attached.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

// Moves the watermark every few seconds.
class AudioRefreshTask extends TimerTask {
    final NewRioActivity_Audio_Local owner;

    AudioRefreshTask(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new RandomPositionTextRunnable2(this));
    }
}
