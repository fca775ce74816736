/*
 * Timer task that calls saveSession on the PDF screen each time it runs, printing exceptions so
 * its Timer thread keeps going.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class PdfRefreshTask extends TimerTask {
    final DisplayPDF pdf;

    PdfRefreshTask(DisplayPDF displayPDF) {
        pdf = displayPDF;
    }

    @Override
    public void run() {
        try {
            pdf.saveSession();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
