/*
 * Dialog button handler created with a DeleteFileClickListener2 owner; pressing the button only
 * dismisses the dialog and changes no files or rows.
 */
package com.hj.classes.callbacks;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final DeleteFileClickListener2 owner;
    CancelDialogClickListener(DeleteFileClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
