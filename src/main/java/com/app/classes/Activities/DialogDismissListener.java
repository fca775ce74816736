/*
 * Closes the dialog whose button it is attached to; the stored activity is not used by the click.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final NewContentListActivity activity;

    DialogDismissListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
