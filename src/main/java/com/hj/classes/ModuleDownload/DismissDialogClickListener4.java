/*
 * Click handler that dismisses the download adapter's third dialog, printing and swallowing any
 * exception raised by the dismissal.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {
    final ModuleDownloadAdapter owner;

    DismissDialogClickListener4(ModuleDownloadAdapter a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.dialog3.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
