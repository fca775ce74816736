/*
 * When run, shows the cast dialog on the activity held by the given DisplayMonitorTask.
 */
package com.app.classes.Activities;

class PageRefreshRunnable implements Runnable {

    final DisplayMonitorTask task;

    PageRefreshRunnable(DisplayMonitorTask displayMonitorTask) {
        task = displayMonitorTask;
    }

    @Override
    public void run() {
        task.activity.showCastDialog();
    }
}
