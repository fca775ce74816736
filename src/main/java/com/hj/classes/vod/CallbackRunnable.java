/*
 * Runnable that, when run, tells the check task's owner activity to pause playback.
 */
package com.hj.classes.vod;

class CallbackRunnable implements Runnable{
    final AntMediaDisplayCheckTask callback;

    CallbackRunnable(AntMediaDisplayCheckTask callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.pausePlayback();
    }
}
