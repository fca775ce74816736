/*
 * On each timer tick, posts a CounterIncrementRunnable2 to the owning documents activity's UI
 * thread rather than running it on the timer thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DocumentsTimerTask extends TimerTask {

    final DisplayTextDocuments owner;

    DocumentsTimerTask(DisplayTextDocuments documents) {
        this.owner = documents;
    }

    @Override
    public void run() {
        owner.runOnUiThread(
                new CounterIncrementRunnable2(this)
        );
    }
}
