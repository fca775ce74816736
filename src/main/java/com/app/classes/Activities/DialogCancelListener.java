/*
 * Dialog button handler for the theory-paper upload screen that cancels the dialog, so a cancel
 * listener set on it runs as well as the dismissal.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final Upload_TheoryPaper activity;

    DialogCancelListener(Upload_TheoryPaper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
