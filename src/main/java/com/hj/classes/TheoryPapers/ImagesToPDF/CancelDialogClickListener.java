/*
 * Dialog button handler with an empty click body, so pressing it has only whatever effect the
 * dialog itself gives its buttons.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    CancelDialogClickListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
