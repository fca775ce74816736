package com.hj.classes.OfflinePlayer;

// The video is shown on a display other than the built-in one.
class NonDefaultDisplayRunnable extends DelayedRefreshTask {
    NonDefaultDisplayRunnable(DisplayCheckTask3 task) {
        super(task);
    }
}
