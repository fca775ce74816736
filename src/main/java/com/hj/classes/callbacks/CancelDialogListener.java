/*
 * Dialog button handler that dismisses the dialog that reported the click, whichever button was
 * pressed.
 */
package com.hj.classes.callbacks;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ContentFragment owner;

    CancelDialogListener(ContentFragment parent) {
        owner = parent;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
