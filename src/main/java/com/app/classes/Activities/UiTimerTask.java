package com.app.classes.Activities;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
    final NewRioActivity_Audio host;

    @Override
    public void run() {
        host.runOnUiThread(new RandomTextPositionRunnable(this));
    }

    UiTimerTask(NewRioActivity_Audio activity) {
        host = activity;
    }
}
