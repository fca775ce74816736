package com.app.classes.Activities;

import java.util.TimerTask;

/**
 * Timer task that saves the progress and the session of DisplayPDF
 */
class DisplayPdfTimerTask2 extends TimerTask {
    @Override
    public void run() {
        try {
            activity.saveProgress();
            activity.saveSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor Method
     *
     * @param displayPdf Reference to DisplayPDF
     */
    DisplayPdfTimerTask2(DisplayPDF displayPdf) {
        this.activity = displayPdf;
    }

    final DisplayPDF activity;
}
