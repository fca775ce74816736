/*
 * Handles a tap in AssignDialog's room list. It assigns the dialog's user to the room at the
 * tapped index through the SDK's breakout creator helper; if that helper is null, the tap does
 * nothing.
 */
package com.hj.classes.ZoomRio.ui.dialog;

import android.content.DialogInterface;

import us.zoom.sdk.IBOCreator;

class AssignRoomClickListener implements DialogInterface.OnClickListener {
    final AssignDialog dialog;

    AssignRoomClickListener(AssignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        IBOCreator creator = dialog.boController.getBOCreatorHelper();
        if (creator != null) {
            // which is a valid index into roomIds, because the dialog's item array was built in
            // the same order.
            creator.assignUserToBO(dialog.userId, dialog.roomIds.get(which));
        }
    }
}
