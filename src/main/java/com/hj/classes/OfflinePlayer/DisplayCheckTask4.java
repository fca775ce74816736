/*
 * Runs on the Timer thread, reads the list of displays from the system display service and posts
 * each reaction to the activity's UI thread. The checks are independent. More than one display
 * posts RefreshRunnable. A lone display posts ExecuteRunnable if it is not the default display,
 * and PlayerRefreshTask if its description lacks a given marker, so a single run can post both.
 * Any exception is printed, and the next run checks again.
 */
package com.hj.classes.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.Models.UiStrings2;

import java.util.TimerTask;

// Every 20 s: a second display, an external display or a mirrored screen closes the content.
class DisplayCheckTask4 extends TimerTask {
    final DisplayHTMLContent_Local owner;
    /**
     * The same object as owner, under a second name.
     */
    final DisplayHTMLContent_Local activity;

    DisplayCheckTask4(DisplayHTMLContent_Local owner) {
        this.owner = owner;
        this.activity = owner;
    }

    @Override
    public void run() {
        try {
            Display[] displays = ((DisplayManager) owner.getApplicationContext().getSystemService(UiStrings2.decode(""))).getDisplays();
            if (displays.length > 1) {
                owner.runOnUiThread(new RefreshRunnable(this));
            }
            if (displays.length == 1) {
                if (displays[0].getDisplayId() != Display.DEFAULT_DISPLAY) {
                    owner.runOnUiThread(new ExecuteRunnable(this));
                }
                if (!displays[0].toString().contains(UiStrings2.decode(""))) {
                    owner.runOnUiThread(new PlayerRefreshTask(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
