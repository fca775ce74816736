/*
 * Confirm handler that deletes one file, then reloads the activity's file list and tells the
 * adapter to redraw.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

import java.io.File;

class DeletePdfConfirmClickListener implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    DeletePdfConfirmClickListener(MainActivityPdf activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        file.delete();
        // The reload runs before the notify so the adapter redraws from the fresh list, and it
        // runs whether or not the delete succeeded.
        activity.loadFiles();
        activity.adapter.notifyDataSetChanged();
    }
}
