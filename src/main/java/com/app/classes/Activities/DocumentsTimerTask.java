package com.app.classes.Activities;

import java.util.TimerTask;

class DocumentsTimerTask extends TimerTask {

    final DisplayTextDocuments activity;

    DocumentsTimerTask(DisplayTextDocuments documents) {
        this.activity = documents;
    }

    @Override
    public void run() {
        activity.runOnUiThread(
                new CounterIncrementRunnable2(this)
        );
    }
}
