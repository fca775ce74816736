/*
 * Runnable that calls onTimerTick on the activity held by its DisplayCheckTask4.
 */
package com.hj.classes.OfflinePlayer;

class ExecuteRunnable implements Runnable {
    final DisplayCheckTask4 task;
    @Override
    public void run() {
        task.activity.onTimerTick();
    }

    ExecuteRunnable(DisplayCheckTask4 a) {
        this.task = a;
    }
}
