/*
 * Dialog button handler that requests the paper list again, but only when the network is
 * available, whatever button index it gets.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class UploadPaperDialogListener implements DialogInterface.OnClickListener {
    final Upload_TheoryPaper activity;

    UploadPaperDialogListener(Upload_TheoryPaper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            if (this.activity.isNetworkAvailable()) {
                // Without a network, the dialog click does nothing. Exceptions are printed rather
                // than thrown.
                this.activity.requestPaperList();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
