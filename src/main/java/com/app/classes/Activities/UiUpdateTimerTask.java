/*
 * Each run posts a RecordingTickTask built around this object to the owning NewRioActivity's UI
 * thread, so the tick's work happens on the main thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class UiUpdateTimerTask extends RecordingController {
    final NewRioActivity owner;

    UiUpdateTimerTask(NewRioActivity newRioActivity) {
        super(newRioActivity);
        this.owner = newRioActivity;
    }

    @Override
    public void run() {

        owner.runOnUiThread(new RecordingTickTask(this));
    }
}
