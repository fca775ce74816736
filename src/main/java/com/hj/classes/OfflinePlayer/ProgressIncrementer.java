/*
 * Runnable that adds one to syncOffset on the outer object of its UiTimerTask2 each time it runs.
 */
package com.hj.classes.OfflinePlayer;

class ProgressIncrementer implements Runnable {

    final UiTimerTask2 owner;

    @Override
    public void run() {
        owner.outer.syncOffset += 1;
    }

    ProgressIncrementer(UiTimerTask2 owner1) {
        owner = owner1;
    }
}
