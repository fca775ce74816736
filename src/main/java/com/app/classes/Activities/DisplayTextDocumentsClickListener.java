/*
 * Click handler that opens the query dialog of DisplayTextDocuments, but only when checkNetwork()
 * returns true; otherwise the click does nothing.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayTextDocumentsClickListener implements View.OnClickListener {
    final DisplayTextDocuments displayTextDocuments;

    DisplayTextDocumentsClickListener(DisplayTextDocuments displayTextDocuments) {
        this.displayTextDocuments = displayTextDocuments;
    }

    public void onClick(View view) {
        if (this.displayTextDocuments.checkNetwork()) {
            this.displayTextDocuments.showQueryDialog();
        }
    }
}
