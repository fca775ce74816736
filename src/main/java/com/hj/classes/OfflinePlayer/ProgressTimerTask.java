package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final DisplayPDF_Local owner;


    ProgressTimerTask(DisplayPDF_Local ref) { this.owner = ref; }

    @Override
    public void run() { owner.runOnUiThread(new IncrementTask(this));  }

}
