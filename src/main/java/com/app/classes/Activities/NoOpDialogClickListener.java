/*
 * Dialog button listener for NewRioActivity whose onClick does nothing, so pressing the button
 * only triggers the dialog's own handling, such as an AlertDialog button dismissing it.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity host;

    NoOpDialogClickListener(NewRioActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
