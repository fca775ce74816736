/*
 * Closes the adapter's optionsDialog on click. The field is read at click time, so the dialog it
 * holds then is the one closed.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

/**
 * Listener to close options dialog
 */
class CloseDialogClickListener2 implements View.OnClickListener {

    final ContentAdapter outer;

    @Override
    public void onClick(View v) {
        try {
            // A null optionsDialog throws here, and the catch only logs it.
            outer.optionsDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CloseDialogClickListener2(ContentAdapter outer) {
        this.outer = outer;
    }
}
