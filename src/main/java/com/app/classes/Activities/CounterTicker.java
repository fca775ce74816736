package com.app.classes.Activities;

// One second of viewing time for the image viewer's session record.
class CounterTicker implements Runnable {
    final ImageTimerTask task;

    CounterTicker(ImageTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.host.pendingDuration++;
    }
}
