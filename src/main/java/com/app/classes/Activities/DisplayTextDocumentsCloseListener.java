/*
 * Click handler that submits the DisplayTextDocuments record when checkNetwork() returns true,
 * then dismisses the query dialog either way.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayTextDocumentsCloseListener implements View.OnClickListener {
    final DisplayTextDocuments displayTextDocuments;

    DisplayTextDocumentsCloseListener(DisplayTextDocuments displayTextDocuments) {
        this.displayTextDocuments = displayTextDocuments;
    }

    public void onClick(View view) {
        // An exception is printed and swallowed, and if it comes before dismiss() the dialog stays
        // open.
        try {
            if (this.displayTextDocuments.checkNetwork()) {
                this.displayTextDocuments.submitRecord();
            }
            this.displayTextDocuments.queryDialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
