/*
 * Runnable that adds one to the activity's extraAmount, reaching the activity through the
 * DisplayImageTimerTask it stores.
 */
package com.hj.classes.OfflinePlayer;

class ProgressIncrementRunnable implements Runnable {
    final DisplayImageTimerTask timerTask;

    ProgressIncrementRunnable(DisplayImageTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.extraAmount += 1;
    }
}
