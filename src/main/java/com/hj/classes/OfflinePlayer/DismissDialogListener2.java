/*
 * Dialog button listener that dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final NewRioActivity_Local outer;

    DismissDialogListener2(final NewRioActivity_Local activity) {
        this.outer = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
