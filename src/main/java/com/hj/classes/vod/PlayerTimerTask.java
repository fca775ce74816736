package com.hj.classes.vod;

import java.util.TimerTask;

class PlayerTimerTask extends TimerTask {

    final LiveVideoPlayerActivity owner;

    PlayerTimerTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new RandomTextRunnable(this));
    }
}
