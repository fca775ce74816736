/*
 * Click handler that dismisses the Dialog supplied at construction and prints any exception;
 * because the target is fixed, it cannot follow later changes to the controller's dialogs. It also
 * keeps a DownloadController2 reference.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class FragmentDialogDismissClickListener implements View.OnClickListener {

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

    // shared references
    final DownloadController2 adapter;
    final Dialog dialog;
    FragmentDialogDismissClickListener(DownloadController2 adapter,
                                              Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
