/*
 * TimerTask that runs on the Timer's background thread and forwards each tick to the activity's UI
 * thread as a new TickRunnable.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(new TickRunnable(this));
        }

        final NewRioActivity_Local activity;

        UiTimerTask(NewRioActivity_Local activity) {
            this.activity = activity;
        }
    }
