/*
 * Click handler that dismisses the confirmDialog field of the given DownloadAdapter, read at click
 * time; an exception from dismiss is printed rather than thrown.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    CancelDialogClickListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Dismisses the dialog.
     */
    @Override
    public void onClick(View v) {

        // Dismiss the dialog.
        try {
            adapter.confirmDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
