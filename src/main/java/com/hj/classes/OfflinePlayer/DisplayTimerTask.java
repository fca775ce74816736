/*
 * Each time the timer fires, this task asks its DisplayImage_Local to flush pending usage. Any
 * exception is printed and swallowed, so a failure does not end the Timer thread.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class DisplayTimerTask extends TimerTask {
    final DisplayImage_Local displayImage;

    @Override
    public void run() {
        try {
            displayImage.flushPendingUsage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayTimerTask(DisplayImage_Local local) {
        super();
        this.displayImage = local;
    }
}
