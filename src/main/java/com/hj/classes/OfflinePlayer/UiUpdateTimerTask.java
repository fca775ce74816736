package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiUpdateTimerTask extends TimerTask {
    final DisplayHTMLContent_Local activity;
    @Override
    public void run() {
            activity.runOnUiThread(new IncrementCounterRunnable2(this));
    }

    UiUpdateTimerTask(DisplayHTMLContent_Local a) {
        this.activity = a;
    }
}
