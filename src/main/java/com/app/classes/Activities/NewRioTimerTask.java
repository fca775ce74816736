package com.app.classes.Activities;

import java.util.TimerTask;

class NewRioTimerTask extends TimerTask {
    final NewRioActivity outer;

    NewRioTimerTask(NewRioActivity outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.runOnUiThread(new RandomPositionRunnable(this));
    }
}
