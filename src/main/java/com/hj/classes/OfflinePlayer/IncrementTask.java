/*
 * Runnable that adds one to timeElapsed on the owner of the given ProgressTimerTask each time it
 * runs.
 */
package com.hj.classes.OfflinePlayer;

class IncrementTask implements Runnable {
    final ProgressTimerTask task;

    IncrementTask(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.timeElapsed++;
    }
}
