/*
 * Timer task that posts a RandomPositionRunnable2 to the activity's UI thread on each run, because
 * the timer thread must not touch views directly.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class TextMoveTimerTask extends TimerTask {

    final DisplayTextDocuments_Local activity;

    TextMoveTimerTask(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable2(this));
    }
}
