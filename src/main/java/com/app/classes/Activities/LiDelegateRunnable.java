/*
 * Runnable that pauses playback on the activity reached through the given DisplayCheckTask2.
 */
package com.app.classes.Activities;

class LiDelegateRunnable implements Runnable {
    final DisplayCheckTask2 task;

    LiDelegateRunnable(DisplayCheckTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.pausePlayback();
    }
}
