/*
 * Timer task that calls the image screen's saveSession on each run; exceptions are caught because
 * an uncaught one would end the java.util.Timer thread and stop later runs.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DisplayImageTimerTask2 extends TimerTask {

    final DisplayImage image;

    DisplayImageTimerTask2 (DisplayImage activityInstance) {
        this.image = activityInstance;
    }

    @Override
    public void run() {
        try {
            image.saveSession();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
