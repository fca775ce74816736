/*
 * Timer task that runs on the Timer's background thread and hands each tick to the activity's UI
 * thread by posting a TimerTickTask built around this task.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class AudioTimerTask extends TimerTask {
    final NewRioActivity_Audio activity;

    AudioTimerTask(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new TimerTickTask(this));
    }
}
