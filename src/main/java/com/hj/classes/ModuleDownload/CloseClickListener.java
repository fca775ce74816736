/*
 * Click handler that dismisses the adapter's loadingDialog2 and then asks the ContentAdapter to
 * show its rating dialog. Any exception from either step is printed, not thrown.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    CloseClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.loadingDialog2.dismiss();
            adapter.showRatingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
