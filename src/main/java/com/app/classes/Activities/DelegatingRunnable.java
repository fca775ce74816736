/*
 * Runnable that asks the activity held by a DisplayMonitorTask2 to show its cast dialog.
 */
package com.app.classes.Activities;

class DelegatingRunnable implements Runnable {
    final DisplayMonitorTask2 task;

    DelegatingRunnable(DisplayMonitorTask2 newDisplayMonitorTask) {
        this.task = newDisplayMonitorTask;
    }

    @Override
    public void run() {
        task.activity.showCastDialog();
    }
}
