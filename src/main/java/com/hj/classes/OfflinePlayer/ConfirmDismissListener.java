/*
 * The dialog closes whether or not the query was sent, and any exception from sending or
 * dismissing is only printed.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

// Sends the query when online and closes the dialog.
class ConfirmDismissListener implements View.OnClickListener {
    final DisplayTextDocuments_Local owner;

    ConfirmDismissListener(DisplayTextDocuments_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.checkNetwork()) {
                owner.sendQueryToServer();
            }
            owner.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
