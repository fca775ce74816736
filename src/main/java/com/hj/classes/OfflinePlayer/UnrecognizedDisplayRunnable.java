package com.hj.classes.OfflinePlayer;

// The only display is not the device's own panel (screen mirroring, recording).
class UnrecognizedDisplayRunnable extends DelegateRunnable {
    UnrecognizedDisplayRunnable(DisplayCheckTask3 task) {
        super(task);
    }
}
