package com.app.classes.Activities;

// Counts the seconds the PDF stays open in the background
class IncrementCounterRunnable implements Runnable {
    final DisplayPdfTimerTask3 task;

    IncrementCounterRunnable(DisplayPdfTimerTask3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.outer.pendingSeconds += 1L;
    }
}
