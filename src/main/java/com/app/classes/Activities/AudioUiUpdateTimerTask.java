package com.app.classes.Activities;

import java.util.TimerTask;

/**
 * Runs a TimerUpdater on the UI thread each time the timer fires.
 */
class AudioUiUpdateTimerTask extends TimerTask {
    @Override
    public void run() {
        activity.runOnUiThread(new TimerUpdater(this));
    }

    /**
     * Constructor Method
     *
     * @param newRioActivityAudio Reference to NewRioActivity_Audio
     */
    AudioUiUpdateTimerTask(NewRioActivity_Audio newRioActivityAudio) {
        this.activity = newRioActivityAudio;
    }

    final NewRioActivity_Audio activity;
}
