/*
 * Click handler that dismisses the Dialog given at construction and prints any exception from
 * dismiss; a DownloadAdapter reference is held alongside it.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {

    /**
     * Dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final DownloadAdapter adapter;
    final Dialog dialog;

    DialogDismissClickListener2(DownloadAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

}
