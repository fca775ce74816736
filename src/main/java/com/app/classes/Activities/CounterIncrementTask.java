/*
 * Runnable that adds one second to the extraSeconds counter of the PDF display it reaches through
 * its timer task.
 */
package com.app.classes.Activities;

class CounterIncrementTask implements Runnable {
    final DisplayPdfTimerTask timerTask;
    CounterIncrementTask(DisplayPdfTimerTask timerTask) { this.timerTask = timerTask; }
    @Override
    public void run() {
        timerTask.displayPdf.extraSeconds += 1;
    }
}
