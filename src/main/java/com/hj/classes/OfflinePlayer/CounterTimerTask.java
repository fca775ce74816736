/*
 * Timer task that posts an IncrementCounterRunnable to the DisplayImage_Local UI thread on each
 * tick, so the counter changes there and not on the timer thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class CounterTimerTask extends TimerTask {
    final DisplayImage_Local owner;


    CounterTimerTask(DisplayImage_Local ref) {
        this.owner = ref;
    }

    @Override
    public void run() { owner.runOnUiThread(new IncrementCounterRunnable(this)); }

}
