/*
 * Runnable that, each time it runs, calls retry() on the owner of the RetryTask it was given.
 */
package com.app.classes.Activities;

class DelayedRefreshRunnable implements Runnable {
    final RetryTask task;

    DelayedRefreshRunnable(RetryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.retry();
    }
}
