package com.hj.classes.ModuleDownload;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            adapter.dialog3.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CancelClickListener(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
