/*
 * Timer task that, on each run, has the audio activity save its session and record, then checks
 * the attached displays only when accessLevel is 0. More than one display, a single display whose
 * id is not 0, or a single display whose description lacks a marker string each post a different
 * runnable to the UI thread. The task runs on the timer thread, so it leaves all view work to
 * those runnables.
 */
package com.app.classes.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.Models.Message2;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.EmulatorHintStrings;

import java.util.TimerTask;

class AudioDisplayCheckTask
        extends TimerTask {
    final NewRioActivity_Audio activity;

    public void run() {
        try {
            activity.saveSession();
            activity.saveRecord();
            if (activity.accessLevel == 0) {
                DisplayManager displayMgr = (DisplayManager) activity.getApplicationContext().getSystemService(Message2.decode(""));
                Display[] displays = displayMgr.getDisplays();

                if (displays.length > 1) {
                    activity.runOnUiThread(new DeferredCallTask(this));
                }
                if (displays.length == 1) {
                    if (displays[0].getDisplayId() != 0) {
                        activity.runOnUiThread(new DelayedCallRunnable(this));
                    }
                    if (!displays[0].toString().contains(EmulatorHintStrings.decode(""))) {
                        activity.runOnUiThread(new DelayedMethodRunnable(this));
                    }
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    AudioDisplayCheckTask(NewRioActivity_Audio activity) {
        this.activity = activity;
    }
}
