package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class AudioTickTask extends TimerTask {

    final NewRioActivity_Audio_Local outer;

    public void run() {

        final AudioTickTask task = this;
        this.outer.runOnUiThread(new TimerUpdateRunnable(task));
    }


    AudioTickTask(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }
}
