/*
 * Runnable that pauses the owner's playback, reaching the owner through the DisplayCheckTask it
 * holds.
 */
package com.hj.classes.vod;

class OwnerRunnable implements Runnable {

    final DisplayCheckTask task;

    OwnerRunnable(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.pausePlayback();
    }
}
