/*
 * Confirm handler for the file-name dialog. A non-empty name makes the collage helper export the
 * PDF and closes the dialog. An empty name shows a long snackbar and leaves the dialog open. Below
 * API 33 the export also requires a permission, and without it the handler requests that
 * permission.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.hj.classes.Network.StreamUtils;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

class RenameDialogConfirmClickListener implements View.OnClickListener {
    final PdfCreater pdfCreater;
    final EditText input;
    final Dialog dialog;

    RenameDialogConfirmClickListener(PdfCreater pdfCreater, EditText input, Dialog dialog) {
        this.pdfCreater = pdfCreater;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // From API 33 no runtime permission is checked before export.
        if (Build.VERSION.SDK_INT >= 33) {
            String fileName = input.getText()
                    .toString();
            // A name is rejected only when empty, so a single space is accepted and passed to
            // exportPdf.
            if (!fileName.equals("")) {
                pdfCreater.collageHelper.exportPdf(fileName);
                dialog.dismiss();
            } else {
                Snackbar.make(view, StreamUtils.getMessage(""), Snackbar.LENGTH_LONG).show();
            }
        } else if (ContextCompat.checkSelfPermission(pdfCreater, FileInfo.getPermission("")) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, neither export nor dismissal happens, so the user
            // must confirm again once it is granted.
            pdfCreater.requestPermission();
        } else {
            String fileName = input.getText()
                    .toString();
            if (!fileName.equals("")) {
                pdfCreater.collageHelper.exportPdf(fileName);
                dialog.dismiss();
            } else {
                Snackbar.make(view, StreamUtils.getMessage(""), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
