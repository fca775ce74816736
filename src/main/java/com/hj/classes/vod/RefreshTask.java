package com.hj.classes.vod;

class RefreshTask implements Runnable {
    final AntMediaDisplayCheckTask streamController;

    @Override
    public void run() {
        streamController.activity.pausePlayback();
    }

    RefreshTask(AntMediaDisplayCheckTask streamController) {
        this.streamController = streamController;
    }
}
