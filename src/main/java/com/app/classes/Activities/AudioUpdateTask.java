/*
 * Timer task that hands each tick to the UI thread so the activity's views are only touched there.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class AudioUpdateTask extends TimerTask {
    final NewRioActivity_Audio activity;

    AudioUpdateTask(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // run executes on the Timer's own thread, so the update is posted as a RecordingTimerTask.
        this.activity.runOnUiThread(new RecordingTimerTask(this));
    }
}
