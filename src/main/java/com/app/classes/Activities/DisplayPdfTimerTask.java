/*
 * Timer task that, on each run, posts a CounterIncrementTask built around this task onto the PDF
 * screen's UI thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DisplayPdfTimerTask extends TimerTask {
    final DisplayPDF displayPdf;

    DisplayPdfTimerTask(DisplayPDF displayPdf) {
        this.displayPdf = displayPdf;
    }

    public void run() {
        displayPdf.runOnUiThread(new CounterIncrementTask(this));
    }
}
