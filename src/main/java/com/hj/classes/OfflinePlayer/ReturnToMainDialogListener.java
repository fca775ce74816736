/*
 * Dialog button handler: dismisses the dialog, returns to MainActivity and finishes the image
 * screen that owns it.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.classes.Activities.MainActivity;

class ReturnToMainDialogListener implements DialogInterface.OnClickListener {
    final DisplayImage_Local owner;

    ReturnToMainDialogListener(DisplayImage_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        // With MainActivity already in the task, the activities above it close instead of a second
        // copy starting.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }
}
