/*
 * Runnable that adds one to the owner's extraAmount through the DocumentsTimerTask it was built
 * with.
 */
package com.app.classes.Activities;

class CounterIncrementRunnable2 implements Runnable {

    final DocumentsTimerTask task;

    @Override
    public void run() {
        task.owner.extraAmount++;
    }

    CounterIncrementRunnable2(DocumentsTimerTask newDocumentsTimerTask) {
        this.task = newDocumentsTimerTask;
    }
}
