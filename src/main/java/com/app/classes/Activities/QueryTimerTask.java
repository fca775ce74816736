/*
 * On each timer tick, posts a RandomPositionTask to the activity's UI thread, because TimerTask
 * runs on the timer's own background thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class QueryTimerTask extends TimerTask {

    final DisplayHTMLContent activity;

    QueryTimerTask(DisplayHTMLContent displayHTMLContent) {
        activity = displayHTMLContent;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionTask(this));
    }
}
