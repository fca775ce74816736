/*
 * Dismisses the dialog that fired the click for any button index; the LauncherActivity reference
 * is only stored by the constructor.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

/**
 * Generic “OK/Dismiss” listener that just closes the dialog.
 */
class LauncherDismissClickListener implements DialogInterface.OnClickListener {
    final LauncherActivity host;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    LauncherDismissClickListener(LauncherActivity host) {
        this.host = host;
    }
}
