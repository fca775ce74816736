/*
 * Runs performCheck on the activity reached through the given DisplayCheckTask, so the check can
 * be handed over as a Runnable.
 */
package com.app.classes.Activities;

class MultipleDisplaysRunnable implements Runnable {
    final DisplayCheckTask checkTask;

    MultipleDisplaysRunnable(DisplayCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        checkTask.activity.performCheck();
    }
}
