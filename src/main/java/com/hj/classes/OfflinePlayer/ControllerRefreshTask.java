/*
 * Runnable that, when run, makes the owner of the held DisplayCheckTask2 call loadVault().
 */
package com.hj.classes.OfflinePlayer;

class ControllerRefreshTask implements Runnable {
    final DisplayCheckTask2 task;

    ControllerRefreshTask(DisplayCheckTask2 task2) {
        task = task2;
    }

    @Override
    public void run() {
        task.owner.loadVault();
    }
}
