/*
 * A Runnable whose run does nothing; it only keeps the activity reference it was built with.
 */
package com.hj.classes.OvanMediaEngineOnline;

class EmptyRunnable implements Runnable {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    EmptyRunnable(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    public void run() {}
}
