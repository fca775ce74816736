/*
 * Adds one to the elapsed time counter on the activity that belongs to the given image task.
 */
package com.app.classes.Activities;

class CounterIncrementRunnable3 implements Runnable {

    final DisplayImageTask task;

    CounterIncrementRunnable3(DisplayImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.elapsedTime++;
    }
}
