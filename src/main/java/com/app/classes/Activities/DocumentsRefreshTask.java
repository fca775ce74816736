/*
 * Timer task that moves each refresh of the documents screen onto the UI thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class DocumentsRefreshTask extends TimerTask {
    final DisplayTextDocuments activity;

    DocumentsRefreshTask(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new DocumentsRefreshRunnable(this));
    }
}
