/*
 * A timer task that, on each run, sends a session report when the activity is online. While
 * lastDuration is zero, it also inspects the attached displays and shows the screen-cast dialog on
 * the UI thread in three cases: more than one display, a single display that is not the default
 * one, or a single display whose description lacks a decoded marker string. Any exception is
 * printed and swallowed, so it never escapes run and stops the Timer thread.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.Models.DeviceRecord;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    public void run() {
        try {
            if (activity.hasNetworkConnection()) {
                activity.sendSessionReport();
            }
            if (activity.lastDuration == 0) {
                DisplayManager displayManager = (DisplayManager) activity.getApplicationContext().getSystemService(PrefKeys.decodeString(""));
                Display[] allDisplays = displayManager.getDisplays();
                int count = allDisplays.length;
                // With zero displays, no check posts anything.
                if (count != 0) {
                    if (count > 1) {
                        // TimerTask runs on the timer's background thread, so the dialog has to be
                        // posted through runOnUiThread.
                        activity.runOnUiThread(new PausePlaybackRunnable(this));
                    }
                    if (count == 1) {
                        Display display = allDisplays[0];
                        if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                            activity.runOnUiThread(new RestartPlaybackRunnable(this));
                        }
                        // This check is independent of the display-id check above, so one
                        // non-default display without the marker posts two runnables in the same
                        // run.
                        if (!display.toString().contains(DeviceRecord.decodeString(""))) {
                            activity.runOnUiThread(new StopPlaybackRunnable(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayCheckTask(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
