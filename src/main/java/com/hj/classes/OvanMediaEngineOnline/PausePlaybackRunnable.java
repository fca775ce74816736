/*
 * A UI-thread runnable that DisplayCheckTask posts when more than one display is attached; it
 * shows the screen-cast dialog.
 */
package com.hj.classes.OvanMediaEngineOnline;

class PausePlaybackRunnable implements Runnable {
    final DisplayCheckTask task;

    public void run() {
        task.activity.showScreenCastDialog();
    }

    PausePlaybackRunnable(DisplayCheckTask task) {
        this.task = task;
    }
}
