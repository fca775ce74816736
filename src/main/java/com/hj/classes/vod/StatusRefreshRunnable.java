/*
 * Runnable that calls pausePlayback on the owner of the AntMediaDisplayCheckTask it holds.
 */
package com.hj.classes.vod;

class StatusRefreshRunnable implements Runnable {
    final AntMediaDisplayCheckTask task;

    StatusRefreshRunnable(AntMediaDisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.pausePlayback();
    }
}
