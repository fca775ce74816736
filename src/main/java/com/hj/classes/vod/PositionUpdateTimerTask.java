/*
 * Timer task that hands each tick to the UI thread as a PlaybackProgressTask2, since the Timer's
 * own thread must not touch views.
 */
package com.hj.classes.vod;

import java.util.TimerTask;

class PositionUpdateTimerTask extends TimerTask {
    final LiveVideoPlayerActivity activity;

    PositionUpdateTimerTask(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PlaybackProgressTask2(this));
    }
}
