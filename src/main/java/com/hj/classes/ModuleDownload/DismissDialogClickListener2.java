/*
 * Click handler that dismisses the dialog2 field of the DownloadController2, read at click time,
 * so it closes whatever dialog that field holds then; exceptions are printed.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

    /**
     * Dismisses the dialog.
     */
    @Override
    public void onClick(View v) {

        try {
            adapter.dialog2.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shared references.
    final DownloadController2 adapter;

    /**
     * Sets the references.
     */
    DismissDialogClickListener2(DownloadController2 adapter) {
        this.adapter = adapter;
    }
}
