/*
 * Timer task that posts a ViewPositionRunnable to the image activity's UI thread, because the
 * timer itself runs on a background thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DisplayImageTimerTask3 extends TimerTask {
    final DisplayImage activity;

    DisplayImageTimerTask3(DisplayImage displayImage) {
        this.activity = displayImage;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new ViewPositionRunnable(this));
    }
}
