package com.app.classes.Activities;

import java.util.TimerTask;

class UiUpdateTimerTask extends TimerTask {
    final NewRioActivity owner;

    UiUpdateTimerTask(NewRioActivity newRioActivity) {
        this.owner = newRioActivity;
    }

    @Override
    public void run() {

        owner.runOnUiThread(new RecordingTickTask(this));
    }
}
