/*
 * Click handler that closes the controller's dialog3; any exception from the dismiss call is
 * caught and its stack trace printed.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DownloadController2 adapter;

    @Override
    public void onClick(View view) {
        try {
            adapter.dialog3.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CancelClickListener(DownloadController2 adapter) {
        this.adapter = adapter;
    }
}
