/*
 * Handles the image screen's query dialog button: it submits the query only when a network is
 * available, then dismisses the dialog.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class ImageDialogCloseListener implements View.OnClickListener {
    final DisplayImage_Local owner;

    @Override
    public void onClick(View v) {
        // If submitQuery throws, the dismiss is skipped and the exception is only printed.
        try {
            if (owner.isNetworkAvailable()) {
                owner.submitQuery();
            }

            owner.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ImageDialogCloseListener(DisplayImage_Local outer) {
        owner = outer;
    }
}
