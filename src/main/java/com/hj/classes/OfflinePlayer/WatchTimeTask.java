package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

// One tick a second against the watch-time limit.
class WatchTimeTask extends TimerTask {
    final NewRioActivity_Audio_Local activity;

    WatchTimeTask(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PlaybackTimerTask(this));
    }
}
