package com.hj.classes.OfflinePlayer;

// More than one display: playback stops behind the screen-cast dialog.
class MultipleDisplaysRunnable extends ActivityActionRunnable {
    MultipleDisplaysRunnable(DisplayCheckTask3 task) {
        super(task);
    }
}
