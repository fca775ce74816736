/*
 * Each timer tick posts a CounterIncrementRunnable to the text screen's UI thread, because
 * TimerTask runs on a background thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class DisplayTextTimerTask2 extends TimerTask {
    final DisplayTextDocuments_Local owner;

    @Override
    public void run() {
        owner.runOnUiThread(new CounterIncrementRunnable(this));
    }

    DisplayTextTimerTask2(DisplayTextDocuments_Local outer) {
        owner = outer;
    }
}
