/*
 * Dialog button handler with an empty onClick; attaching it gives a button that runs no code of
 * its own when pressed.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class MainPdfNoOpClickListener implements DialogInterface.OnClickListener {
    MainPdfNoOpClickListener(MainActivityPdf mainActivity){
        this.activity = mainActivity;
    }
    final MainActivityPdf activity;

    @Override
    public void onClick(DialogInterface anotherDialogInterface, int anotherI) {

    }
}
