/*
 * Click handler that dismisses the dialog it was built with; PdfCreater attaches it to the close
 * button of its save dialog.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    CloseDialogListener(PdfCreater pdfCreater,Dialog dialog){
        this.pdfCreater = pdfCreater;
        this.dialog = dialog;
    }
    final PdfCreater pdfCreater;
    final Dialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
