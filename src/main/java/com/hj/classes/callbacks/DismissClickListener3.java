/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.hj.classes.callbacks;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {
    final DeleteFileClickListener2 owner;

    DismissClickListener3(DeleteFileClickListener2 deletefileclicklistener2) {
        owner = deletefileclicklistener2;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
