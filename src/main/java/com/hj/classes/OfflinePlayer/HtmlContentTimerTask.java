/*
 * Timer job that calls the HTML activity's flushSession on each tick, off the UI thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class HtmlContentTimerTask extends TimerTask {
    final DisplayHTMLContent_Local owner;

    HtmlContentTimerTask(DisplayHTMLContent_Local activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        try {
            this.owner.flushSession();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
