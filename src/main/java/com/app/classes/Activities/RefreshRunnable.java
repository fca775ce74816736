/*
 * Runnable that asks the activity held by the DisplayMonitorTask2 holder to show its cast dialog.
 */
package com.app.classes.Activities;

class RefreshRunnable implements Runnable {
    final DisplayMonitorTask2 holder;

    RefreshRunnable(DisplayMonitorTask2 controllerHolder) {
        this.holder = controllerHolder;
    }

    @Override
    public void run() {
        this.holder.activity.showCastDialog();
    }
}
