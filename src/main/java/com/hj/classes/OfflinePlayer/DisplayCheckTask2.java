/*
 * Periodic timer task for the audio screen. On every run it saves progress and the audio record.
 * Only when the owner's queueIndex is 0 does it go on to inspect the attached displays. Because it
 * runs off the UI thread, any view work is handed to runOnUiThread as FlushRunnable,
 * UpdateRunnable or MultiDisplayRunnable.
 */
package com.hj.classes.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.Models.Slot;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.util.TimerTask;

class DisplayCheckTask2 extends TimerTask {

    final NewRioActivity_Audio_Local owner;

    DisplayCheckTask2(NewRioActivity_Audio_Local owner1) {
        owner = owner1;
    }

    @Override
    public void run() {

        try {

            // Both saves come before the queueIndex check, so they run on every tick.
            owner.saveProgress();
            owner.saveAudioRecord();

            if (owner.queueIndex == 0) {

                DisplayManager dm = (DisplayManager) owner.getApplicationContext().getSystemService(Slot.decode(""));

                Display[] displays = dm.getDisplays();
                int numDisplays = displays.length;


                // An empty display list ends the run with nothing posted.
                if (numDisplays == 0) {
                    return;
                }

                // With two or more displays, only FlushRunnable is posted; the single-display
                // checks below do not apply.
                if (numDisplays > 1) {

                    owner.runOnUiThread(new FlushRunnable(DisplayCheckTask2.this));

                }

                // With exactly one display, a non-default display id (anything but 0) posts
                // UpdateRunnable. A description lacking the decoded marker posts
                // MultiDisplayRunnable. Both can be posted on the same tick.
                if (numDisplays == 1) {

                    Display display = displays[0];

                    if (display.getDisplayId() != 0) {
                        owner.runOnUiThread(new UpdateRunnable(DisplayCheckTask2.this));
                    }

                    if (!display.toString().contains(UiStrings.decode(""))) {
                        owner.runOnUiThread(new MultiDisplayRunnable(DisplayCheckTask2.this));
                    }


                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }
}
