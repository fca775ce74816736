/*
 * Timer task that saves the view and session records on every run. While owner.accessFlag is 0, it
 * also reads the attached displays from the DisplayManager system service. More than one display
 * posts a RefreshRunnable. A single display with a non-zero ID posts an OwnerRunnable, and a
 * single display whose description lacks a decoded marker posts a ControlHolderRunnable. UI work
 * goes through runOnUiThread because TimerTask.run executes on the Timer's background thread.
 */
package com.hj.classes.vod;

import android.hardware.display.DisplayManager;
import android.util.Log;
import android.view.Display;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.UserProfile;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask {
    final LiveVideoPlayerActivity owner;

    DisplayCheckTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Display[] displays;
        try {
            Log.e(UserProfile.decodeString(""), MetricsRecord.decodeString(""));
            owner.saveViewRecord();
            owner.saveSessionRecord();
            if (owner.accessFlag == 0) {
                displays = ((DisplayManager) owner.getApplicationContext().getSystemService(UserProfile.decodeString(""))).getDisplays();
                int length = displays.length;
                if (length != 0) {
                    if (length > 1) {
                        owner.runOnUiThread(new RefreshRunnable(this));
                    }
                    if (length == 1) {
                        Display display = displays[0];
                        if (display.getDisplayId() != 0) {
                            owner.runOnUiThread(new OwnerRunnable(this));
                        }
                        // This check is still reached after OwnerRunnable is posted, so one
                        // display can trigger both runnables.
                        if (display.toString().contains(MetricsRecord.decodeString(""))) {
                            return;
                        }
                        owner.runOnUiThread(new ControlHolderRunnable(this));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
