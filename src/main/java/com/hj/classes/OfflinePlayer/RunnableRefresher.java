/*
 * Calls startCountdownTimer on the activity that owns the given DisplayCheckTask, reached through
 * the task's owner field.
 */
package com.hj.classes.OfflinePlayer;

class RunnableRefresher implements Runnable {
    final DisplayCheckTask owner;

    RunnableRefresher(DisplayCheckTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        this.owner.owner.startCountdownTimer();
    }
}
