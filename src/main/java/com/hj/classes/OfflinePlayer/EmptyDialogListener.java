/*
 * Dialog button handler for NewRioActivity_Audio_Local whose onClick does nothing, for a button
 * that needs no action of its own.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local owner;
    public void onClick(DialogInterface dialog, int id) {}

    EmptyDialogListener(NewRioActivity_Audio_Local ref) { this.owner = ref; }
}
