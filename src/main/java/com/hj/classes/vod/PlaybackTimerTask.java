/*
 * TimerTask that posts a PlaybackTickRunnable to the activity's UI thread on each run, so view and
 * player work happens there.
 */
package com.hj.classes.vod;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity activity;

    @Override
    public void run() {
        activity.runOnUiThread(new PlaybackTickRunnable(this));
    }


    PlaybackTimerTask(AntMediaLiveVideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }
}
