package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class NewRioTimerTask extends TimerTask {
    final NewRioActivity_Local owner;

    @Override
    public void run() {
        owner.runOnUiThread(new RecordTimerTask(this));
    }

    NewRioTimerTask(NewRioActivity_Local outer) {
        owner = outer;
    }
}
