/*
 * Timer task that, on each tick, switches to the activity's UI thread and runs a
 * CounterIncrementRunnable2 there.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiRefreshTask2 extends TimerTask {
    final DisplayTextDocuments_Local activity;

    UiRefreshTask2(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CounterIncrementRunnable2(this));
    }
}
