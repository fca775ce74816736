/*
 * Click handler that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is tapped.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    DismissDialogListener(MainActivityPdf activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    final MainActivityPdf activity;
    final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
