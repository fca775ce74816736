/*
 * Timer task that, on each tick, hands a RandomPositionRunnable2 to the documents activity's UI
 * thread, since timer threads must not touch views.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DocumentsPollTask extends TimerTask {

    final DisplayTextDocuments activity;

    DocumentsPollTask(DisplayTextDocuments documents) {
        this.activity = documents;
    }

    @Override
    public void run() {
        activity.runOnUiThread(
                new RandomPositionRunnable2(this)
        );
    }
}
