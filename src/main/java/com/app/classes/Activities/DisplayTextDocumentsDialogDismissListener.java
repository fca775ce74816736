/*
 * Dialog button handler for the text documents screen that just dismisses the dialog it is
 * attached to, whichever button fires it.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class DisplayTextDocumentsDialogDismissListener implements DialogInterface.OnClickListener {

    final DisplayTextDocuments documents;

    DisplayTextDocumentsDialogDismissListener (DisplayTextDocuments activityInstance) {
        documents = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
