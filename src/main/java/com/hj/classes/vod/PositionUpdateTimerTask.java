package com.hj.classes.vod;

import java.util.TimerTask;

class PositionUpdateTimerTask extends TimerTask {
    final LiveVideoPlayerActivity owner;

    PositionUpdateTimerTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new PlaybackProgressTask2(this));
    }
}
