/*
 * Timer task that, each time it fires, posts an IncrementCounterRunnable to the outer PDF
 * activity's UI thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DisplayPdfTimerTask3 extends TimerTask {
    final DisplayPDF outer;

    DisplayPdfTimerTask3(DisplayPDF outer2) {
        this.outer = outer2;
    }

    @Override
    public void run() {
        outer.runOnUiThread(new IncrementCounterRunnable(this));
    }
}
