/*
 * Runnable that, when run, calls pausePlayback on the activity held by the wrapped
 * AudioDisplayCheckTask.
 */
package com.app.classes.Activities;

class DeferredCallTask
implements Runnable {
    final AudioDisplayCheckTask task;

    DeferredCallTask(AudioDisplayCheckTask audioDisplayCheckTask) {
        this.task = audioDisplayCheckTask;
    }

    @Override
    public void run() {
        this.task.activity.pausePlayback();
    }
}
