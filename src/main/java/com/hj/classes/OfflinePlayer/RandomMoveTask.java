/*
 * Timer task that posts a RandomTextMover to the PDF activity's UI thread on each tick.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class RandomMoveTask extends TimerTask {

    final DisplayPDF_Local outer;

    RandomMoveTask(final DisplayPDF_Local activity) {
        this.outer = activity;
    }

    public void run() {
        this.outer.runOnUiThread(new RandomTextMover(this));
    }
}
