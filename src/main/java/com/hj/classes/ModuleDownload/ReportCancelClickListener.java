/*
 * Click listener that dismisses the adapter's report dialog; reportDialog must exist before the
 * button can be tapped.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

// Closes the test report list.
class ReportCancelClickListener implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;

    ReportCancelClickListener(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.reportDialog.dismiss();
    }
}
