/*
 * Timer task that passes each tick to the UI thread by posting a RandomPositionRunnable3 for the
 * web activity, because Timer runs its tasks off the main thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class WebRefreshTask extends TimerTask {
    final WebActivity activity;

    WebRefreshTask(WebActivity webactivity) {
        activity = webactivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable3(this));
    }
}
