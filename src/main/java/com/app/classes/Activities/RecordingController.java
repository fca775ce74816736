package com.app.classes.Activities;

import java.util.TimerTask;

// Watch-time tick of the video player: each second the limit check runs on the UI thread.
class RecordingController extends TimerTask {
    final NewRioActivity activity;

    RecordingController(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RecordingTickTask(this));
    }
}
