/*
 * Closes DisplayPDF's developerDialog on click; any exception, for example when developerDialog is
 * still null, is printed rather than thrown from the click handler.
 */
package com.app.classes.Activities;

import android.view.View;

/**
 * Click listener that dismisses the developerDialog
 */
class DisplayPdfDismissListener implements View.OnClickListener {

    final DisplayPDF displayPdf;

    DisplayPdfDismissListener(final DisplayPDF displayPdf) {
        this.displayPdf = displayPdf;
    }

    @Override
    public void onClick(final View view) {
        try {
            displayPdf.developerDialog.dismiss();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
