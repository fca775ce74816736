/*
 * Dismisses the adapter's confirmDialog on click. There is no try block here, so any exception
 * reaches the caller.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

/**
 * Listener for dismissing confirmation dialog
 */
class DismissDialogClickListener5 implements View.OnClickListener {
    final ModuleDownloadAdapter outer;

    DismissDialogClickListener5(ModuleDownloadAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.confirmDialog.dismiss();
    }
}
