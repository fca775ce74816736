/*
 * Click handler that dismisses the DownloadAdapter's loadingDialog2, read when the click happens,
 * and prints any exception instead of propagating it.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissOptionsClickListener implements View.OnClickListener {

    /**
     * Dismisses the dialog.
     */
    @Override
    public void onClick(View v) {

        // Dismiss the dialog.
        try {
            adapter.loadingDialog2.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final DownloadAdapter adapter;

    DismissOptionsClickListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
