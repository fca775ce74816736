/*
 * Timer task that runs each tick on the UI thread through a CounterIncrementRunnable3.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DisplayImageTask extends TimerTask {
    final DisplayImage activity;

    DisplayImageTask(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new CounterIncrementRunnable3(this));
    }
}
