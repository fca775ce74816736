package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiUpdateTimerTask2 extends TimerTask {
    final NewRioActivity_Local owner;


    UiUpdateTimerTask2(NewRioActivity_Local ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new RandomPositionRunnable(this));
    }
}
