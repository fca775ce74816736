/*
 * Timer task that, each time it fires, posts a RandomPositionRunnable to the NewRioActivity UI
 * thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class NewRioTimerTask extends TimerTask {
    final NewRioActivity activity;

    NewRioTimerTask(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable(this));
    }
}
