/*
 * TimerTask that, each time it fires on the Timer's thread, saves records and then billing through
 * DisplayTextDocuments.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DisplayTimerTask extends TimerTask {
    final DisplayTextDocuments activity;

    DisplayTimerTask(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Catching here keeps an exception from ending the Timer's thread; if saveRecords throws,
        // saveBilling is skipped for that run.
        try {
            activity.saveRecords();
            activity.saveBilling();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
