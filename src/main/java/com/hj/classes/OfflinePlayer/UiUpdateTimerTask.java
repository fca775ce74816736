/*
 * Timer task that posts an IncrementCounterRunnable2 to the HTML activity's UI thread on each
 * tick, so the counter work runs off the timer thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiUpdateTimerTask extends TimerTask {
    final DisplayHTMLContent_Local owner;
    @Override
    public void run() {
            owner.runOnUiThread(new IncrementCounterRunnable2(this));
    }

    UiUpdateTimerTask(DisplayHTMLContent_Local a) {
        this.owner = a;
    }
}
