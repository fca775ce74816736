/*
 * When run, calls stopPlayback on the activity held by its owning DisplayCheckTask2.
 */
package com.hj.classes.OfflinePlayer;

class FlushRunnable implements Runnable {
    final DisplayCheckTask2 owner;

    FlushRunnable(DisplayCheckTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.stopPlayback();
    }
}
