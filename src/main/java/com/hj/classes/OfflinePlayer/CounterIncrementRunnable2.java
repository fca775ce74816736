/*
 * Runnable that adds one to the activity's sessionElapsed counter, reaching the activity through
 * the UiRefreshTask2 it stores.
 */
package com.hj.classes.OfflinePlayer;

class CounterIncrementRunnable2 implements Runnable {
    final UiRefreshTask2 task;

    CounterIncrementRunnable2(UiRefreshTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sessionElapsed += 1;
    }
}
