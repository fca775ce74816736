package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {

    final NewRioActivity_Audio_Local outer;

    UiRefreshTask(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }

    public void run() {
        this.outer.runOnUiThread(new PlaybackTimeChecker(this));
    }
}
