/*
 * Click handler that dismisses the alert dialog held by its DisplayPDF activity.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayPdfDismissListener2 implements View.OnClickListener {
    final DisplayPDF displayPdf;
    DisplayPdfDismissListener2(DisplayPDF displayPdf) {
        this.displayPdf = displayPdf;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the dismiss, such as one from a null dialog field, is printed and
        // swallowed, so it never leaves the click handler.
        try {
            displayPdf.alertDialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
