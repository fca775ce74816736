/*
 * Click listener that dismisses the controller's dialog; that field must already be set when the
 * back button is tapped.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

// Leaves the exam's section list.
class SectionBackClickListener implements View.OnClickListener {
    final DownloadController2 controller;

    SectionBackClickListener(DownloadController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.dialog.dismiss();
    }
}
