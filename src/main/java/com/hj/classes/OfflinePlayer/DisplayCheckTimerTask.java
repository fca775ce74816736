/*
 * Timer task that checks the device's displays while the PDF activity's pageNumber is 0, then
 * posts runnables to the UI thread. More than one display posts an InvokeRunnable. With exactly
 * one display, it posts an ActionRunnable when that display is not the default display, and a
 * ControllerRunnable when the display's string form lacks a decoded key. Any exception is caught
 * and printed, so the timer thread is not ended by a throwing run.
 */
package com.hj.classes.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.hj.classes.Models.ServiceNames;
import com.hj.classes.Models.SharedKeys;

import java.util.TimerTask;

class DisplayCheckTimerTask extends TimerTask {
    final DisplayPDF_Local owner;
    @Override
    public void run() {
        try {


            if (owner.pageNumber == 0) {


                // The decoded service key is looked up on the application context, and the result
                // is cast to DisplayManager.
                DisplayManager displayManager = (DisplayManager) owner.getApplicationContext().getSystemService(ServiceNames.decode(""));
                Display[] displays = displayManager.getDisplays();


                int size = displays.length;
                // An empty display array posts nothing.
                if (size != 0) {
                    if (size > 1) {

                        owner.runOnUiThread(new InvokeRunnable(this));

                    }


                    // The two checks below are independent, so a single display can post both
                    // runnables in one run.
                    if (size == 1) {

                        Display display = displays[0];


                        if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {

                            owner.runOnUiThread(new ActionRunnable(this));

                        }

                        String toString = display.toString();

                        if (!toString.contains(SharedKeys.decode(""))) {


                            owner.runOnUiThread(new ControllerRunnable(this));


                        }


                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayCheckTimerTask(DisplayPDF_Local a) {
        this.owner = a;
    }
}
