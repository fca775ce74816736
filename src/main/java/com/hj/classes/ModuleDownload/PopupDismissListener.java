/*
 * Dismisses the adapter's dialog field as it is at click time, so it closes whichever dialog the
 * adapter holds then. A null field or a failing dismiss is printed and ignored.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;
    PopupDismissListener(ModuleDownloadAdapter p) {
        super();
        this.adapter = p;
    }
    @Override
    public void onClick(View view) {
        try {
            this.adapter.dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
