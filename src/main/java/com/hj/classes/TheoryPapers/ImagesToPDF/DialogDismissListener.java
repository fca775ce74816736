/*
 * When a dialog is dismissed, sets the activity's bottomSheet field to null so no stale sheet
 * reference is kept.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    DialogDismissListener(MainActivityPdf activity){
        this.activity = activity;
    }
    final MainActivityPdf activity;
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.bottomSheet = null;
    }

}
