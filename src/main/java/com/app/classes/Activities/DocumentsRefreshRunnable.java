package com.app.classes.Activities;

// One second of reading time for the text viewer's usage record.
class DocumentsRefreshRunnable implements Runnable {
    final DocumentsRefreshTask task;

    DocumentsRefreshRunnable(DocumentsRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.pendingOffset++;
    }
}
