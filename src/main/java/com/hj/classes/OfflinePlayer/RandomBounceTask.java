/*
 * Timer job that forwards each tick to the UI thread, where RandomPositionRunnable3 repositions
 * the image activity's message view.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class RandomBounceTask extends TimerTask {
    final DisplayImage_Local owner;

    RandomBounceTask(DisplayImage_Local activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        this.owner.runOnUiThread(new RandomPositionRunnable3(this));
    }
}
