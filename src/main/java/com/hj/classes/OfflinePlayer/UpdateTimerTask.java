/*
 * Timer task that calls the PDF activity's saveSession on each tick. Exceptions are printed, so a
 * failed save does not end the timer thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UpdateTimerTask extends TimerTask {
    final DisplayPDF_Local activity;
    @Override
    public void run() {
        try {

            activity.saveSession();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    UpdateTimerTask(DisplayPDF_Local a) {
        this.activity = a;
    }
}
