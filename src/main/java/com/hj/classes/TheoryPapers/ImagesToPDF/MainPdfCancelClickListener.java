/*
 * Dialog button handler whose onClick is empty, so the button it is attached to runs no action of
 * its own.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class MainPdfCancelClickListener implements DialogInterface.OnClickListener {
    MainPdfCancelClickListener(MainActivityPdf mainActivity){
        this.activity = mainActivity;
    }
    final MainActivityPdf activity;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
