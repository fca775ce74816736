/*
 * Dialog button handler for the content-list screen that just closes its dialog, whichever button
 * was pressed.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class NewContentListDismissListener implements DialogInterface.OnClickListener {

    NewContentListDismissListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    final NewContentListActivity activity;

}
