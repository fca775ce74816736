package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class PdfPageTimerTask extends TimerTask {
    final DisplayPDF_Local activity;

    PdfPageTimerTask(DisplayPDF_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.runOnUiThread(new CounterIncrementer(this));

    }


}
