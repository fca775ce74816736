/*
 * Dialog button listener that dismisses its dialog; if dismiss throws ActivityNotFoundException,
 * it calls dismiss once more, and any other exception reaches the caller.
 */
package com.hj.classes.OfflinePlayer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

class SafeDismissClickListener implements DialogInterface.OnClickListener {

    final NewRioActivity_Audio_Local outer;

    SafeDismissClickListener(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            dialog.dismiss();
        }

    }
}
