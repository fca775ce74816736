package com.app.classes.Activities;

import java.util.TimerTask;

    class PdfRefreshTask2 extends TimerTask {
        
        final DisplayPDF pdf;

        PdfRefreshTask2(final DisplayPDF pdf) {
            this.pdf = pdf;
        }

        @Override
        public void run() {
            pdf.runOnUiThread(new RandomTextPlacer(this));
        }

    }
