package com.app.classes.Activities;

import java.util.TimerTask;

class DisplayPdfTimerTask extends TimerTask {
    final DisplayPDF activity;

    DisplayPdfTimerTask(DisplayPDF activity) {
        this.activity = activity;
    }

    public void run() {
        activity.runOnUiThread(new CounterIncrementTask(this));
    }
}
