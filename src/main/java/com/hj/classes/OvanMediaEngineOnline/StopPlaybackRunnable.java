/*
 * A UI-thread runnable that DisplayCheckTask posts when the only display's description lacks the
 * marker string; it shows the screen-cast dialog.
 */
package com.hj.classes.OvanMediaEngineOnline;

class StopPlaybackRunnable implements Runnable {
    final DisplayCheckTask task;

    public void run() {
        task.activity.showScreenCastDialog();
    }

    StopPlaybackRunnable(DisplayCheckTask task) {
        this.task = task;
    }
}
