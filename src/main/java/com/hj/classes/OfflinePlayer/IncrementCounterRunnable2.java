/*
 * Adds one to rateOffset on the activity that owns the given UiUpdateTimerTask, reaching it
 * through the task's owner field.
 */
package com.hj.classes.OfflinePlayer;

class IncrementCounterRunnable2 implements Runnable {
    final UiUpdateTimerTask owner;

    IncrementCounterRunnable2(UiUpdateTimerTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        ++this.owner.owner.rateOffset;
    }
}
