/*
 * When run, calls checkPlaybackState on the activity held by its owning DisplayCheckTask3.
 */
package com.hj.classes.OfflinePlayer;

class DelayedRefreshTask implements Runnable {
    final DisplayCheckTask3 owner;

    DelayedRefreshTask(DisplayCheckTask3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.checkPlaybackState();
    }
}
