/*
 * Periodic check of the attached displays for a PDF activity, run on the timer thread. Depending
 * on how many displays exist and what a single display reports, it posts one or two runnables to
 * the UI thread. Every exception is caught and printed, so an error does not end the Timer.
 */
package com.app.classes.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.ZoomRio.common.config.ConfigStrings;
import com.hj.classes.storage.AesCipher;

import java.util.TimerTask;

class DisplayMonitorTask2 extends TimerTask {
    final DisplayPDF activity;

    // Checks the attached displays and reacts on the UI thread to extra or unexpected ones
    @Override
    public void run() {
        try {
            // The whole pass is skipped unless the activity's pageCount is zero.
            if (activity.pageCount == 0) {
                Display[] displays = ((DisplayManager) activity.getApplicationContext().getSystemService(AesCipher.decode(""))).getDisplays();
                int length = displays.length;
                if (length != 0) {
                    // Example: a device with two displays posts only ZoCallbackRunnable, since the
                    // single-display checks below need exactly one.
                    if (length > 1) {
                        activity.runOnUiThread(new ZoCallbackRunnable(this));
                    }
                    // With one display the two checks are independent. Id 0 is the default
                    // display, and a display that has another id and also lacks the marker posts
                    // both runnables.
                    if (length == 1) {
                        Display display = displays[0];
                        if (display.getDisplayId() != 0) {
                            activity.runOnUiThread(new DelegatingRunnable(this));
                        }
                        if (!display.toString().contains(ConfigStrings.decode(""))) {
                            activity.runOnUiThread(new RefreshRunnable(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayMonitorTask2(DisplayPDF displayPDF) {
        activity = displayPDF;
    }
}
