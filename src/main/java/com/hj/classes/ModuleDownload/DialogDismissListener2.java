/*
 * Dialog button listener that closes the dialog whose button was pressed, whatever button index it
 * receives.
 */
package com.hj.classes.ModuleDownload;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final ContentListActivity1 activity;

    DialogDismissListener2(ContentListActivity1 contentListActivity1) {
        this.activity = contentListActivity1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
