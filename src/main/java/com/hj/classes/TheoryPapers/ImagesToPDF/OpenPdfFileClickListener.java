/*
 * Click handler that closes the bottom sheet and then shows the activity's rename dialog for its
 * file.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import java.io.File;

class OpenPdfFileClickListener implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    OpenPdfFileClickListener(MainActivityPdf activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed first so the rename dialog is not shown beneath it.
        activity.bottomSheet.dismiss();
        activity.showRenameDialog(file);
    }
}
