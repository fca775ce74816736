/*
 * When run, asks the activity held by its DisplayMonitorTask to show the cast dialog.
 */
package com.app.classes.Activities;

class RefreshRunnable2 implements Runnable{
    final DisplayMonitorTask task;

    RefreshRunnable2(DisplayMonitorTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showCastDialog();
    }
}
