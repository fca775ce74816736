/*
 * Closes the PDF screen's askQueryDialog on click; unlike the error-dialog listener, an exception
 * here is not caught.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DisplayPdfDialogDismissListener implements View.OnClickListener {
    final DisplayPDF_Local owner;
    @Override
    public void onClick(View v) {
        owner.askQueryDialog.dismiss();
    }

    DisplayPdfDialogDismissListener(DisplayPDF_Local outer) {
        owner = outer;
    }
}
