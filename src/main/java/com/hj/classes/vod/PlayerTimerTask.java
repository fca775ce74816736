/*
 * Timer task that forwards each tick to the activity's UI thread by posting a RandomTextRunnable
 * holding this task.
 */
package com.hj.classes.vod;

import java.util.TimerTask;

class PlayerTimerTask extends TimerTask {

    final LiveVideoPlayerActivity activity;

    PlayerTimerTask(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomTextRunnable(this));
    }
}
