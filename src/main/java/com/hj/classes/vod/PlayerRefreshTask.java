/*
 * Timer task that, on each run, posts a LiveSecondsTick bound to itself to the activity's UI
 * thread.
 */
package com.hj.classes.vod;

import java.util.TimerTask;

class PlayerRefreshTask extends TimerTask {
    final LiveVideoPlayerActivity owner;
    PlayerRefreshTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new LiveSecondsTick(this));
    }
}
