/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed, and takes no
 * other action on the click.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.content.DialogInterface;

class IgnoredHelpDialogListener implements DialogInterface.OnClickListener {
    final BOAttendeeEventListener owner;

    IgnoredHelpDialogListener(BOAttendeeEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
