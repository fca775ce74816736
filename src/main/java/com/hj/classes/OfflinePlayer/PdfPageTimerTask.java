/*
 * Timer task that, on every tick, posts a CounterIncrementer to the UI thread of the
 * DisplayPDF_Local activity.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class PdfPageTimerTask extends TimerTask {
    final DisplayPDF_Local outer;

    PdfPageTimerTask(DisplayPDF_Local outer) {
        this.outer = outer;
    }

    @Override
    public void run() {

        // java.util.Timer runs tasks on its own background thread, so the work is handed off
        // through runOnUiThread.
        outer.runOnUiThread(new CounterIncrementer(this));

    }


}
