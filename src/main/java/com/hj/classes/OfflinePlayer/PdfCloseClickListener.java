/*
 * Click listener for the query dialog in DisplayPDF_Local. It submits the query only when
 * isNetworkConnected reports a connection, then dismisses askQueryDialog. When the device is
 * offline, the query is not submitted, but the dialog still closes.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class PdfCloseClickListener implements View.OnClickListener {

    final DisplayPDF_Local activity;

    PdfCloseClickListener(DisplayPDF_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            boolean isCon = activity.isNetworkConnected();
            if (isCon) {
                activity.submitQuery();
            }
            activity.askQueryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
