/*
 * Dialog button listener for ContentListAdapter that dismisses the clicked dialog, whichever
 * button was pressed.
 */
package com.hj.classes.callbacks;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final ContentListAdapter owner;

    DialogDismissListener2(ContentListAdapter instance) {
        owner = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
