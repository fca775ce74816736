/*
 * Wraps one call to the activity's uploadLocalRecords so it can be posted or scheduled as a
 * Runnable; it runs on whichever thread executes it.
 */
package com.hj.classes.ModuleDownload;

class ContentRefreshRunnable implements Runnable {

    final com.hj.classes.ModuleDownload.ContentListActivity1 activity;

    ContentRefreshRunnable(com.hj.classes.ModuleDownload.ContentListActivity1 t) {
        super();
        this.activity = t;
    }

    @Override
    public void run() {
        this.activity.uploadLocalRecords();
    }
}
