/*
 * Timer tick for DisplayImage that moves each run onto the UI thread by posting a CounterTicker.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class ImageTimerTask extends TimerTask {
    final DisplayImage host;

    @Override
    public void run() {
        host.runOnUiThread(new CounterTicker(this));
    }

    ImageTimerTask(DisplayImage activity) {
        host = activity;
    }
}
