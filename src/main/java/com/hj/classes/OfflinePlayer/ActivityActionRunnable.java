/*
 * Forwards each run to onTimerTick on the object held by the owning DisplayCheckTask3's owner
 * field.
 */
package com.hj.classes.OfflinePlayer;

class ActivityActionRunnable implements Runnable {
    final DisplayCheckTask3 owner;
    ActivityActionRunnable(DisplayCheckTask3 outer) {
        owner = outer;
    }

    @Override
    public void run() {
        owner.owner.onTimerTick();
    }
}
