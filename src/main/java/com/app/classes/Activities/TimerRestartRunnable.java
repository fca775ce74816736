/*
 * DisplayCheckTask2 posts this when more than one display is present. On the UI thread, it pauses
 * the activity's playback.
 */
package com.app.classes.Activities;

class TimerRestartRunnable
        implements Runnable {
    final DisplayCheckTask2 task;

    public void run() {
        task.activity.pausePlayback();
    }

    TimerRestartRunnable(DisplayCheckTask2 task) {
        this.task = task;
    }
}
