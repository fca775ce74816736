/*
 * Dialog button handler that stops the owner's check timer, dismisses the dialog and returns to
 * MainActivity, finishing the HTML content screen.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.classes.Activities.MainActivity;

class CancelAndExitDialogListener implements DialogInterface.OnClickListener {

    final DisplayHTMLContent_Local owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            // The timer is cancelled and cleared before leaving so its task stops with the screen.
            // The null check covers a timer that was never started or was already cleared.
            if (owner.checkTimer != null) {
                owner.checkTimer.cancel();
                owner.checkTimer = null;
            }

            dialog.dismiss();

            Intent i = new Intent(owner.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP removes activities stacked above an existing MainActivity in the task.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(i);
            owner.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    CancelAndExitDialogListener(DisplayHTMLContent_Local owner1) {
        owner = owner1;
    }
}
