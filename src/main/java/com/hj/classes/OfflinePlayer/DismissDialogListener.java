/*
 * Dialog button handler for DisplayHTMLContent_Local that dismisses the dialog it was clicked in,
 * whatever the button index.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DisplayHTMLContent_Local owner;


    DismissDialogListener(DisplayHTMLContent_Local ref) {
        this.owner = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
