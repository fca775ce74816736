/*
 * On every timer tick, posts a RecordTimerTask built from this task onto the activity's UI thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class NewRioTimerTask extends TimerTask {
    final NewRioActivity_Local activity;

    @Override
    public void run() {
        activity.runOnUiThread(new RecordTimerTask(this));
    }

    NewRioTimerTask(NewRioActivity_Local outer) {
        activity = outer;
    }
}
