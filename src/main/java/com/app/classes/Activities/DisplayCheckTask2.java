/*
 * Timer task that, on each run, saves the activity's progress and record, then checks the attached
 * displays only when contentType is 0. More than one display, a single display with a non-zero id,
 * or a single display whose description lacks a marker string each post a different runnable to
 * the UI thread.
 */
package com.app.classes.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.Models.SessionState;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;

import java.util.TimerTask;

class DisplayCheckTask2
        extends TimerTask {
    final NewRioActivity activity;

    public void run() {
        try {
            this.activity.saveProgress();
            this.activity.saveRecord();
            // Any other contentType skips the display check entirely, but the saves above still
            // run on every tick.
            if (this.activity.contentType == 0) {
                DisplayManager displayMgr = (DisplayManager) this.activity.getApplicationContext().getSystemService(PrefKeys.decode(""));
                Display[] displays = displayMgr.getDisplays();

                if (displays.length > 1) {
                    this.activity.runOnUiThread(new TimerRestartRunnable(this));
                }
                if (displays.length == 1) {
                    if (displays[0].getDisplayId() != 0) {
                        this.activity.runOnUiThread(new ScheduledRefreshTask(this));
                    }
                    if (!displays[0].toString().contains(SessionState.decode(""))) {
                        this.activity.runOnUiThread(new LiDelegateRunnable(this));
                    }
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    DisplayCheckTask2(NewRioActivity activity) {
        this.activity = activity;
    }
}
