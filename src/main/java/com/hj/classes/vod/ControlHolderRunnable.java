/*
 * Runnable posted from a DisplayCheckTask that pauses playback on that task's owning activity.
 */
package com.hj.classes.vod;

class ControlHolderRunnable implements Runnable {
    final DisplayCheckTask owner;

    @Override
    public void run() {
        owner.owner.pausePlayback();
    }

    ControlHolderRunnable(DisplayCheckTask owner) {
        this.owner = owner;
    }
}
