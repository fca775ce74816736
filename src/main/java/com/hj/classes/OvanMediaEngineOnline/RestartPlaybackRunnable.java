/*
 * A UI-thread runnable that DisplayCheckTask posts when the only display is not the default one;
 * it shows the screen-cast dialog.
 */
package com.hj.classes.OvanMediaEngineOnline;

class RestartPlaybackRunnable implements Runnable {
    final DisplayCheckTask task;

    RestartPlaybackRunnable(DisplayCheckTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.showScreenCastDialog();
    }
}
