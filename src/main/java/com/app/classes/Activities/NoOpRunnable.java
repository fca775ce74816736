/*
 * Runnable whose run does nothing; run does not read the FcmTokenLoginTask it is given.
 */
package com.app.classes.Activities;

class NoOpRunnable implements Runnable {
    final FcmTokenLoginTask fcmTokenLoginTask;
    NoOpRunnable(FcmTokenLoginTask fcmTokenLoginTask) { this.fcmTokenLoginTask = fcmTokenLoginTask; }
    @Override
    public void run() { }
}
