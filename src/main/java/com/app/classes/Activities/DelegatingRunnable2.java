/*
 * Runnable that forwards to performCheck on the activity held by the given DisplayCheckTask.
 */
package com.app.classes.Activities;

class DelegatingRunnable2 implements Runnable {
    final DisplayCheckTask task;

    DelegatingRunnable2(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.performCheck();
    }
}
