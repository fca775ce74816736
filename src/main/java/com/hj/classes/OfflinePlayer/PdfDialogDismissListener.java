/*
 * Closes DisplayPDF_Local's developerDialog on click; any exception from dismiss, such as a null
 * dialog, is printed instead of thrown.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class PdfDialogDismissListener implements View.OnClickListener {
    final DisplayPDF_Local owner;

    @Override
    public void onClick(View view) {
        try {
            owner.developerDialog.dismiss();
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    PdfDialogDismissListener(DisplayPDF_Local displayPDF_Local) {
        owner = displayPDF_Local;
    }
}
