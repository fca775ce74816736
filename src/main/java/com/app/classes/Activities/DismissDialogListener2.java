/*
 * Dialog button listener for the content list activity that dismisses the dialog it is attached
 * to, whichever button index is passed.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class DismissDialogListener2
implements DialogInterface.OnClickListener {
    final NewContentListActivity activity;

    DismissDialogListener2(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
