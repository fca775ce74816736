/*
 * Closes the DownloadAdapter's downloadDialog on click; with no try here, a null downloadDialog
 * throws out of the click.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class ReportCancelListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    ReportCancelListener(DownloadAdapter p) {
        super();
        this.adapter = p;
    }
    @Override
    public void onClick(View view) {
        this.adapter.downloadDialog.dismiss();
    }
}
