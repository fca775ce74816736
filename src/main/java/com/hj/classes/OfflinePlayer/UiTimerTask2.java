/*
 * Timer tick that posts a fresh ProgressIncrementer to the outer screen's UI thread through
 * runOnUiThread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiTimerTask2 extends TimerTask {

    @Override
    public void run() {
        outer.runOnUiThread(new ProgressIncrementer(this));
    }

    UiTimerTask2(DisplayHTMLContent_Local outer) {
        super();
        this.outer = outer;
    }

    final DisplayHTMLContent_Local outer;
}
