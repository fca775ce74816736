/*
 * Timer task that, on each tick, posts a PlaybackTimeChecker to the audio activity's UI thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {

    final NewRioActivity_Audio_Local activity;

    UiRefreshTask(final NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new PlaybackTimeChecker(this));
    }
}
