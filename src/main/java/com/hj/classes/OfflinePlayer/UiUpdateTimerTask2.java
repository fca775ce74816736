/*
 * Timer task that posts a RandomPositionRunnable to the NewRioActivity_Local UI thread on each
 * tick, keeping that work off the timer thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiUpdateTimerTask2 extends TimerTask {
    final NewRioActivity_Local activity;


    UiUpdateTimerTask2(NewRioActivity_Local ref) {
        this.activity = ref;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable(this));
    }
}
