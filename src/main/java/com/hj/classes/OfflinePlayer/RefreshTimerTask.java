package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

// Stores the viewing time and the usage of the image every 20 s.
class RefreshTimerTask extends TimerTask {
    final DisplayImage_Local owner;

    RefreshTimerTask(DisplayImage_Local owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.flushSession();
            owner.flushPendingUsage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
