/*
 * Runnable tied to a sign-in OTP task whose run method does nothing when posted.
 */
package com.app.classes.Activities;

class LcPlaceholderRunnable implements Runnable {

    final SignInOtpTask task;

    LcPlaceholderRunnable(SignInOtpTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // intentionally empty
    }
}
