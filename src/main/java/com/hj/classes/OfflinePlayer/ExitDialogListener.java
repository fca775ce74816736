/*
 * Dialog button handler that closes the dialog, returns to MainActivity and finishes the text
 * document activity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.classes.Activities.MainActivity;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final DisplayTextDocuments_Local activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent i = new Intent(activity.getApplicationContext(),
                MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
        // stacking another copy on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }

    ExitDialogListener(DisplayTextDocuments_Local a) {
        this.activity = a;
    }
}
