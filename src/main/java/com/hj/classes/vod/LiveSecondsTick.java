/*
 * Adds one tick to the owner's pendingSeconds: playbackSpeed when playbackCode is 2, otherwise
 * exactly one.
 */
package com.hj.classes.vod;

class LiveSecondsTick implements Runnable {
    final PlayerRefreshTask task;

    LiveSecondsTick(PlayerRefreshTask task) {
        this.task = task;
    }

    public void run() {
        if (task.owner.playbackCode == 2) {
            task.owner.pendingSeconds += task.owner.playbackSpeed;
        } else {
            task.owner.pendingSeconds++;
        }

    }
}
