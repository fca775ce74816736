/*
 * Timer task that, on each tick, hands a fresh AutoSplitRunnable bound to itself to the activity's
 * main thread.
 */
package com.hj.classes.vod;

import java.util.TimerTask;

class UiTimerTask2 extends TimerTask {
    final LiveVideoPlayerActivity activity;

    UiTimerTask2(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Execute the runnable on the UI thread
        activity.runOnUiThread(new AutoSplitRunnable(this));
    }
}
