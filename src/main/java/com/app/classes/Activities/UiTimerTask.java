/*
 * Timer tick for NewRioActivity_Audio that hands each run to the UI thread through a
 * RandomTextPositionRunnable.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
    final NewRioActivity_Audio activity;

    @Override
    public void run() {
        activity.runOnUiThread(new RandomTextPositionRunnable(this));
    }

    UiTimerTask(NewRioActivity_Audio activity) {
        this.activity = activity;
    }
}
