/*
 * Timer task that, on each tick, hands a TimerUpdateRunnable to the audio activity's UI thread,
 * because Timer runs its tasks on a background thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class AudioTickTask extends TimerTask {

    final NewRioActivity_Audio_Local activity;

    public void run() {

        final AudioTickTask task = this;
        this.activity.runOnUiThread(new TimerUpdateRunnable(task));
    }


    AudioTickTask(final NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
