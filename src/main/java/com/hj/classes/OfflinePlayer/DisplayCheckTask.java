/*
 * Timer task for the PDF screen. On each run it saves progress and session, and only while
 * pageNumber is zero it inspects the attached displays through DisplayManager. More than one
 * display, a single display whose id is not the default 0, or a single display whose description
 * lacks the string from ItemMeta.getDisplayFilter each posts its own runnable to the UI thread,
 * since the task runs on a Timer thread. Any exception, including a null service, is printed and
 * ignored.
 */
package com.hj.classes.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask {
    final DisplayPDF_Local owner;

    DisplayCheckTask(DisplayPDF_Local owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.saveProgress();
            owner.saveSession();
            if ((owner.pageNumber == 0)) {
                DisplayManager displayManager = (DisplayManager) owner.getApplicationContext().getSystemService(com.hj.classes.TheoryPapers.filelist.FileInfo.getSystemServiceName(""));
                Display[] displays = displayManager.getDisplays();
                int numDisplays = displays.length;
                if ((numDisplays != 0)) {
                    if ((numDisplays > 1)) {
                        owner.runOnUiThread(new CallbackRunnable(this));
                    }

                    if ((numDisplays == 1)) {
                        Display display = displays[0];
                        // The id check and the description check both run for a single display, so
                        // two runnables can be posted in one pass. The return only ends this run
                        // early.
                        if ((display.getDisplayId() != 0)) {
                            owner.runOnUiThread(new DelegatingRunnable(this));
                        }
                        String displayInfo = display.toString();
                        boolean hasValidDisplay = displayInfo.contains(com.hj.classes.Models.ItemMeta.getDisplayFilter(""));
                        if ((!hasValidDisplay)) {
                            owner.runOnUiThread(new RunnableRefresher(this));
                            return;
                        }
                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
