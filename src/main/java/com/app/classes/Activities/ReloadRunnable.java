/*
 * Calls performCheck on the activity held by the given DisplayCheckTask each time it runs.
 */
package com.app.classes.Activities;

class ReloadRunnable implements Runnable {
    final DisplayCheckTask checkTask;

    ReloadRunnable(DisplayCheckTask checkTask) {
        this.checkTask=checkTask;
    }

    @Override
    public void run() {
        checkTask.activity.performCheck();
    }
}
