/*
 * Dialog button handler that closes the dialog and, if MainActivity finds an internet connection,
 * resets its failCount to 1 and fetches the remote content again; with no connection the dialog
 * just closes.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainActivityDialogClickListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            dialogInterface.dismiss();
            if (this.owner.hasInternetConnection()) {
                this.owner.failCount = 1;
                this.owner.fetchRemoteContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
