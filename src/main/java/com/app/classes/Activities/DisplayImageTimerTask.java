package com.app.classes.Activities;

import java.util.TimerTask;

/**
 * Timer task that saves the viewing records and the session of DisplayImage
 */
class DisplayImageTimerTask extends TimerTask {
    @Override
    public void run() {
        try {
            activity.saveRecords();
            activity.saveSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor Method
     *
     * @param displayImageRef Reference to DisplayImage
     */
    DisplayImageTimerTask(DisplayImage displayImageRef) {
        this.activity = displayImageRef;
    }

    final DisplayImage activity;
}
