/*
 * Runnable that calls pausePlayback on the activity it reaches through its DisplayCheckTask2, each
 * time it runs.
 */
package com.app.classes.Activities;

class ScheduledRefreshTask implements Runnable {
    final DisplayCheckTask2 displayCheckTask;
    ScheduledRefreshTask(DisplayCheckTask2 displayCheckTask) { this.displayCheckTask = displayCheckTask; }
    @Override
    public void run() {
        displayCheckTask.activity.pausePlayback();
    }
}
