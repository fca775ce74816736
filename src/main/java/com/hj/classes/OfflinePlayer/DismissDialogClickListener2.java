/*
 * Dialog button handler for DisplayTextDocuments_Local that closes the dialog passed to onClick,
 * whichever button index arrives in which.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;

class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    final DisplayTextDocuments_Local owner;


    DismissDialogClickListener2(DisplayTextDocuments_Local ref) {
        this.owner = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
