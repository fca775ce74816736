/*
 * Closes the PDF screen's errorDialog on click.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DisplayPdfDismissListener implements View.OnClickListener {
    final DisplayPDF_Local owner;

    DisplayPdfDismissListener(DisplayPDF_Local outer) {
        owner = outer;
    }

    @Override
    public void onClick(View view) {
        // A failure while dismissing is printed and swallowed so the click cannot crash the
        // screen.
        try {
            owner.errorDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
