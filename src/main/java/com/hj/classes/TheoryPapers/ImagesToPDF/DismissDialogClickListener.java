/*
 * View click handler that closes the dialog it was built with.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Kept from construction, but the click never reads it.
     */
    final MainActivityPdf activity;
    final Dialog dialog;

    DismissDialogClickListener(MainActivityPdf activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
