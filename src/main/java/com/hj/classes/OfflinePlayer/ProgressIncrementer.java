package com.hj.classes.OfflinePlayer;

class ProgressIncrementer implements Runnable {

    final SubmitClickListener owner;

    @Override
    public void run() {
        owner.holder.elapsedMs += 1;
    }

    ProgressIncrementer(SubmitClickListener owner1) {
        owner = owner1;
    }
}
