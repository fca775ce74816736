/*
 * Click handler that dismisses the Dialog passed to its constructor and prints any exception from
 * dismiss; it also holds a DeleteFileClickListener3 reference.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final DeleteFileClickListener3 outer;
    /**
     * The dialog is fixed at construction, so each dialog needs its own listener instance.
     */
    final Dialog dialog;

    CloseDialogClickListener(DeleteFileClickListener3 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
}
