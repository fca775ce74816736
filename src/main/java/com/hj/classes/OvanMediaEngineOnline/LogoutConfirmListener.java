/*
 * A dialog-button handler that dismisses the dialog, stops the poll timer, removes one preference
 * entry, then returns to MainActivity and finishes this activity. Unlike LogoutClickListener, it
 * does not release the player.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.Book;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The timer may never have started or may already be cleared. Cancel, purge and null it so
        // that any later start must create a new Timer.
        if (activity.pollTimer != null) {
            activity.pollTimer.cancel();
            activity.pollTimer.purge();
            activity.pollTimer = null;
        }
        activity.prefsEditor.remove(Book.decodeString(""));
        activity.prefsEditor.apply();
        Intent intent = new Intent(activity.getApplicationContext(),  MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    LogoutConfirmListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
