/*
 * Runnable that pauses playback on the owner of the AntMediaDisplayCheckTask it was built with.
 */
package com.hj.classes.vod;

class RefreshTask implements Runnable {
    final AntMediaDisplayCheckTask streamController;

    @Override
    public void run() {
        streamController.owner.pausePlayback();
    }

    RefreshTask(AntMediaDisplayCheckTask streamController) {
        this.streamController = streamController;
    }
}
