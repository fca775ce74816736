/*
 * Click handler that closes the controller's third dialog and then opens the rating dialog; both
 * calls share one try, so the rating dialog appears only if the dismiss does not throw.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissAndResetClickListener implements View.OnClickListener {
    final DownloadController2 owner;

    DismissAndResetClickListener(DownloadController2 a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.dialog3.dismiss();
            owner.showRatingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
