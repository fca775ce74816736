package com.app.classes.Activities;

import java.util.TimerTask;

class QueryTimerTask extends TimerTask {

    final DisplayHTMLContent content;

    QueryTimerTask(DisplayHTMLContent displayHTMLContent) {
        content = displayHTMLContent;
    }

    @Override
    public void run() {
        content.runOnUiThread(new RandomPositionTask(this));
    }
}
