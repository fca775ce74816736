/*
 * Timer task that calls the text document activity's saveBilling on the timer thread. It catches
 * and prints any exception so a failure does not stop later runs.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DisplayTextTimerTask extends TimerTask {
    final DisplayTextDocuments activity;

    @Override
    public void run() {
        try {
            activity.saveBilling();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayTextTimerTask(DisplayTextDocuments displayTextDocuments) {
        activity = displayTextDocuments;
    }
}
