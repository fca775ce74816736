/*
 * Click handler for a DisplayHTMLContent_Local dialog: syncs to the server only when a network is
 * available, then dismisses askQueryDialog.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class HtmlDialogClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local owner;

    @Override
    public void onClick(View view) {
        // An exception from the sync is printed and skips the dismiss, so the dialog stays open.
        try {
            if (owner.isNetworkAvailable()) {
                owner.syncToServer();
            }
            owner.askQueryDialog.dismiss();
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    HtmlDialogClickListener(DisplayHTMLContent_Local displayHTMLContent_Local) {
        owner = displayHTMLContent_Local;
    }
}
