/*
 * Dialog button listener that only dismisses the dialog it was clicked in; onClick does not use
 * the stored activity reference.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final NewRioActivity_Audio_Local activity;

    DialogDismissListener2(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
