/*
 * Periodic task for the local player activity that first saves the local and session records and
 * then, while resultCode is 0, inspects the attached displays. Depending on what it finds, it
 * posts runnables to the UI thread for three cases: more than one display, a single display whose
 * id is not the default, or a single display whose description lacks a decoded marker string.
 * Exceptions are printed and swallowed, which keeps the Timer thread alive.
 */
package com.hj.classes.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.AppConstants;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.util.TimerTask;

class DisplayCheckTask3 extends TimerTask {

    final NewRioActivity_Local owner;

    DisplayCheckTask3(final NewRioActivity_Local activity) {
        this.owner = activity;
    }


    public void run() {
        try {
            owner.saveLocalRecord();
            owner.saveSessionRecord();

            // All display checks are skipped unless resultCode is 0; the two saves above run
            // regardless.
            if (owner.resultCode == 0) {
                DisplayManager displayManager = (DisplayManager) this.owner.getApplicationContext().getSystemService(AppConstants.decode(""));
                Display[] displays = displayManager.getDisplays();
                int count = displays.length;
                if (count != 0) {
                    if(count > 1){
                        this.owner.runOnUiThread(new MultipleDisplaysRunnable(this));
                    }

                    // With exactly one display, both checks below run independently, so both
                    // runnables can be posted in the same tick.
                    if (count == 1) {
                        Display display = displays[0];
                        int displayId = display.getDisplayId();
                        if (displayId != Display.DEFAULT_DISPLAY) {
                            this.owner.runOnUiThread(new NonDefaultDisplayRunnable(this));
                        }

                        if (!display.toString().contains(UiStrings.decode(""))) {
                            this.owner.runOnUiThread(new UnrecognizedDisplayRunnable(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
