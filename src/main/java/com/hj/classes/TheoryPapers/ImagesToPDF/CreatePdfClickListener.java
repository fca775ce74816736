/*
 * Click handler that closes the activity's bottom sheet and then runs an OCR task on the given PDF
 * file. The task is built with the activity's own activity field.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.hj.classes.TheoryPapers.Utils.PdfOcrTask;

import java.io.File;
import java.io.IOException;

class CreatePdfClickListener implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    CreatePdfClickListener(MainActivityPdf activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        activity.bottomSheet.dismiss();
        PdfOcrTask pdfOcrTask = new PdfOcrTask(file, activity.activity);
        try {
            // The renderer is opened before execute, so an IOException while opening stops the
            // task from starting at all, and the error is only printed.
            pdfOcrTask.openRenderer();
            pdfOcrTask.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
