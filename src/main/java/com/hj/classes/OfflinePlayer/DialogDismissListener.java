/*
 * Dialog button handler for the local video activity that dismisses the clicked dialog. If dismiss
 * throws ActivityNotFoundException, it is caught and dismiss is called a second time.
 */
package com.hj.classes.OfflinePlayer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local owner;

    DialogDismissListener(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (ActivityNotFoundException anfe) {
            dialog.dismiss();
        }
    }
}
