/*
 * Runnable that, when run, calls flushSession on the owner of the DisplayCheckTimerTask it was
 * built with.
 */
package com.hj.classes.OfflinePlayer;

class ControllerRunnable implements Runnable {

    final DisplayCheckTimerTask task;

    ControllerRunnable(DisplayCheckTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.flushSession();
    }
}
