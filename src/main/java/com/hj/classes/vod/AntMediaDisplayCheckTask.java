/*
 * Timer task that saves the player activity's session and watch records on each run. Only when
 * viewLimit is zero does it go on to inspect the attached displays. More than one display posts
 * one UI-thread runnable. A single display posts another runnable if it is not the default
 * display, and a third if its text lacks a decoded marker. Any exception is printed and swallowed,
 * so an error does not escape the java.util.Timer, which would otherwise stop running every later
 * tick.
 */
package com.hj.classes.vod;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.TheoryPapers.support.file;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

import java.util.TimerTask;

class AntMediaDisplayCheckTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity owner;
    @Override
    public void run() {
        try {
            // Both records are written on every tick, whatever viewLimit holds, before any display
            // check.
            owner.saveSessionRecord();
            owner.saveWatchRecord();
            if (owner.viewLimit == 0) {
                DisplayManager displayManager = (DisplayManager)owner
                        .getApplicationContext().getSystemService(file.decode(""));
                Display[] displays = displayManager.getDisplays();
                int displayCount = displays.length;
                // With no displays reported there is nothing to compare, so this run ends here.
                if (displayCount == 0)
                    return;

                if (displayCount > 1) {
                    owner.runOnUiThread(new CallbackRunnable(this));
                }

                if (displayCount == 1) {
                    Display display = displays[0];

                    // the only display is not the built-in one
                    if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                        // The two single-display checks are independent. A non-default display
                        // whose text also lacks the marker posts both runnables, two in total.
                        owner.runOnUiThread(new StatusRefreshRunnable(this));
                    }

                    if (!display.toString().contains(DisplayNameStrings.decode(""))) {
                        owner.runOnUiThread(new RefreshTask(this));
                    }
                }
            }
            }

         catch (Exception e) {
            e.printStackTrace();
        }
    }

    AntMediaDisplayCheckTask(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
