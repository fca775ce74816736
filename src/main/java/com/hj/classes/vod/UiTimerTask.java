/*
 * TimerTask that, each time the timer fires, posts a PlaybackTicker to the activity's UI thread
 * through runOnUiThread.
 */
package com.hj.classes.vod;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity activity;

    UiTimerTask(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PlaybackTicker(this));
    }
}
