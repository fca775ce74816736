package com.app.classes.Activities;

import java.util.TimerTask;

class ActivityTimerTask extends TimerTask {
    final NewRioActivity host;

    ActivityTimerTask(NewRioActivity parent) {
        host = parent;
    }

    @Override
    public void run() {
        host.runOnUiThread(new TimerDisplayRunnable(this));
    }
}
