package com.hj.classes.vod;

import java.util.TimerTask;

class AntMediaTimerTask extends TimerTask {

    final AntMediaLiveVideoPlayerActivity owner;

    AntMediaTimerTask(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new RandomPositionRunnable(this));
    }
}
