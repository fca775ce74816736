package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
        @Override
        public void run() {
            owner.runOnUiThread(new TickRunnable(this));
        }

        final NewRioActivity_Local owner;

        UiTimerTask(NewRioActivity_Local owner) {
            this.owner = owner;
        }
    }
