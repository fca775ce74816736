/*
 * Timer task that saves the text activity's progress and then refreshes its display on each tick,
 * printing any exception.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class DisplayTextTimerTask extends TimerTask {
    final DisplayTextDocuments_Local activity;
    @Override
    public void run() {
        try {
            // Saving runs first, so a failure there skips the refresh for this tick.
            activity.saveProgress();
            activity.refreshDisplay() ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayTextTimerTask(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }
}
