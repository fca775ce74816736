package com.hj.classes.ModuleDownload;

import android.view.View;

// Leaves the list of a test's report items.
class ItemsBackClickListener implements View.OnClickListener {
    final DownloadController2 controller;

    ItemsBackClickListener(DownloadController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.dialog.dismiss();
    }
}
