package com.app.classes.Activities;

// More than one display while the PDF is open: show the screen-cast dialog.
class ZoCallbackRunnable implements Runnable {
    final DisplayMonitorTask2 task;

    ZoCallbackRunnable(DisplayMonitorTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showCastDialog();
    }
}
