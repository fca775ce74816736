/*
 * Closes the adapter's shared dialog field on click; any exception, such as that field being null,
 * is logged and ignored.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            adapter.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogClickListener3(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
