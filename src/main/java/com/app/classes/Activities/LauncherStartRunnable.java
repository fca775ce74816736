/*
 * Runnable that calls runStartup on the launcher activity, printing and swallowing any Exception
 * so it does not propagate to whatever runs this task.
 */
package com.app.classes.Activities;

class LauncherStartRunnable implements Runnable {
    final LauncherActivity activity;

    LauncherStartRunnable(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public void run() {
        try {
            activity.runStartup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
