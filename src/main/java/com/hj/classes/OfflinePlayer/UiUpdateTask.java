/*
 * Timer task whose run, called on the timer's background thread, posts a
 * RandomPositionTextRunnable to the activity's UI thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

// Moves the watermark every few seconds.
class UiUpdateTask extends TimerTask {
    final DisplayHTMLContent_Local activity;

    UiUpdateTask(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionTextRunnable(this));
    }
}
