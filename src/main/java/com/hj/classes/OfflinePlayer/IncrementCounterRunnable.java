/*
 * Runnable that adds one to pendingTime on the DisplayImage_Local behind the given
 * CounterTimerTask, so each timer tick counts one unit.
 */
package com.hj.classes.OfflinePlayer;

class IncrementCounterRunnable implements Runnable {
    final CounterTimerTask owner;


    IncrementCounterRunnable(CounterTimerTask ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        owner.owner.pendingTime += 1; }

}
