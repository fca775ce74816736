/*
 * Timer task that forwards each tick to the activity's UI thread by posting a
 * RandomPositionRunnable that receives this task.
 */
package com.hj.classes.vod;

import java.util.TimerTask;

class AntMediaTimerTask extends TimerTask {

    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaTimerTask(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable(this));
    }
}
