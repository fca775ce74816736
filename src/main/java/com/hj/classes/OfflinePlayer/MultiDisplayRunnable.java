package com.hj.classes.OfflinePlayer;

// The only display is not the device's own panel: playback stops behind the screen-cast dialog.
class MultiDisplayRunnable implements Runnable {
    final DisplayCheckTask2 owner;

    MultiDisplayRunnable(DisplayCheckTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.stopPlayback();
    }
}
