/*
 * Dismisses the dialog it was given when clicked; if dismissal throws, the exception is logged
 * rather than passed to the view system.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for closing a dialog
 */
class CancelDialogClickListener2 implements View.OnClickListener {
    final ContentAdapter outer;
    final Dialog dialog;

    CancelDialogClickListener2(ContentAdapter outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
