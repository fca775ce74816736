package com.hj.classes.OfflinePlayer;

class RefreshRunnable implements Runnable {
    final DisplayCheckTask4 owner;


    RefreshRunnable(DisplayCheckTask4 ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        owner.owner.refreshDisplay();
    }
}
