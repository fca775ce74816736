package com.app.classes.Activities;

// Increments the owner's counter by one
class IncrementCounterRunnable implements Runnable {
    final BackgroundTask task;

    IncrementCounterRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.counter += 1L;
    }
}
