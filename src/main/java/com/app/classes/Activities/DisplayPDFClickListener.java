/*
 * Click handler that opens the owning DisplayPDF screen's ask-query dialog, but only when that
 * screen reports a network connection.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayPDFClickListener implements View.OnClickListener {
    final DisplayPDF owner;

    DisplayPDFClickListener(DisplayPDF displayPDF) {
        this.owner = displayPDF;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.isNetworkAvailable()) {
            this.owner.showAskQueryDialog();
        }
    }
}
