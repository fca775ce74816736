/*
 * On every timer tick, moves the work onto the UI thread by posting a RecordingTimerTask2 built
 * from this task to the activity.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class NewRioTimerTask2 extends TimerTask {
    final NewRioActivity activity;

    NewRioTimerTask2(NewRioActivity rioActivity) {
        this.activity = rioActivity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(
                new RecordingTimerTask2(this)
        );
    }
}
