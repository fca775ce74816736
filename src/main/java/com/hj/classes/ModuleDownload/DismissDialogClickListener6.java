/*
 * Click listener that dismisses the adapter's loadingDialog2; any exception from the dismiss, such
 * as a null dialog, is caught and logged so the click never crashes.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissDialogClickListener6 implements View.OnClickListener {
    final DownloadAdapter adapter;

    DismissDialogClickListener6(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            this.adapter.loadingDialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
