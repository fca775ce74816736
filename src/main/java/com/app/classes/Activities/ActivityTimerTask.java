/*
 * Timer callback that posts a TimerDisplayRunnable to NewRioActivity's UI thread, because a
 * TimerTask runs on the Timer's background thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class ActivityTimerTask extends TimerTask {
    final NewRioActivity activity;

    ActivityTimerTask(NewRioActivity parent) {
        activity = parent;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new TimerDisplayRunnable(this));
    }
}
