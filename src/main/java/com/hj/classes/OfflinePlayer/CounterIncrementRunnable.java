/*
 * Each run adds one to the extraUsage counter on the activity that owns the enclosing timer task.
 */
package com.hj.classes.OfflinePlayer;

class CounterIncrementRunnable implements Runnable {
    final DisplayTextTimerTask2 owner;

    @Override
    public void run() {
        owner.owner.extraUsage += 1L;
    }

    CounterIncrementRunnable(DisplayTextTimerTask2 displayTextTimerTask2) {
        owner = displayTextTimerTask2;
    }
}
