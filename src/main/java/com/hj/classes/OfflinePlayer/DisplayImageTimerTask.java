/*
 * Timer task that, on every run, hands a `ProgressIncrementRunnable` built from itself to the
 * activity's UI thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class DisplayImageTimerTask extends TimerTask {
    final DisplayImage_Local activity;

    DisplayImageTimerTask(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // `run()` is called on the timer's own thread, so the work is posted to the UI thread
        // rather than done here.
        activity.runOnUiThread(new ProgressIncrementRunnable(this));
    }
}
