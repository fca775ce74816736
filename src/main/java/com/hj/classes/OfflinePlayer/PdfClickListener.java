/*
 * Click handler that opens the PDF activity's ask-query dialog only when isNetworkConnected
 * reports a connection; otherwise the click does nothing.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class PdfClickListener implements View.OnClickListener {
    final DisplayPDF_Local owner;

    PdfClickListener(DisplayPDF_Local activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.isNetworkConnected()) {
            this.owner.showAskQueryDialog();
        }

    }
}
