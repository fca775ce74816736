/*
 * Periodic check run on a Timer thread: it reads the current display list and passes any reaction
 * to the UI thread through one of two runnables, since view changes must happen there.
 */
package com.app.classes.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.storage.AesCipher;

import java.util.TimerTask;

// External-display check of the PDF viewer: a second display, or a non-built-in one, closes the view.
class DisplayMonitorTask extends TimerTask {
    final DisplayPDF activity;

    DisplayMonitorTask(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Display[] displays = ((DisplayManager) activity.getApplicationContext().getSystemService(AesCipher.decode(""))).getDisplays();
            // Two or more displays take the first runnable; a single display whose id is not 0,
            // the built-in default display id, takes the second; one default display does nothing.
            if (displays.length > 1) {
                activity.runOnUiThread(new PageRefreshRunnable(this));
            } else if (displays.length == 1 && displays[0].getDisplayId() != 0) {
                activity.runOnUiThread(new RefreshRunnable2(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
