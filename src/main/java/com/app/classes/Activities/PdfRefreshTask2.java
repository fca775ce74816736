/*
 * TimerTask for DisplayPDF whose run() passes a RandomTextPlacer, given this task, to the UI
 * thread, since the Timer calls it on a background thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

    class PdfRefreshTask2 extends TimerTask {
        
        final DisplayPDF activity;

        PdfRefreshTask2(final DisplayPDF activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new RandomTextPlacer(this));
        }

    }
