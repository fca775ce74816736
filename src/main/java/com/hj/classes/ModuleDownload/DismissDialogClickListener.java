/*
 * Click handler tied to a DownloadController2 that dismisses the Dialog captured at construction
 * rather than the controller's dialog3; exceptions from dismiss are printed.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final DownloadController2 adapter;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogClickListener(DownloadController2 adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
