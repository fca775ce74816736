/*
 * When run, calls saveSession on the activity held by its owning DisplayCheckTask4.
 */
package com.hj.classes.OfflinePlayer;

class PlayerRefreshTask implements Runnable {
    final DisplayCheckTask4 owner;

    PlayerRefreshTask(DisplayCheckTask4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.saveSession();
    }
}
