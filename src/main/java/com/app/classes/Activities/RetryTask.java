/*
 * Timer tasks run on the Timer's own thread, so the task posts DelayedRefreshRunnable to the main
 * looper, where it runs on the main thread.
 */
package com.app.classes.Activities;

import android.os.Handler;
import android.os.Looper;

import com.hj.classes.callbacks.ContentFragment;

import java.util.TimerTask;

class RetryTask extends TimerTask {
    final ContentFragment owner;

    RetryTask(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new DelayedRefreshRunnable(this));
    }
}
