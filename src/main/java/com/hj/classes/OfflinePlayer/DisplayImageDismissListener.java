/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the stored image screen
 * reference plays no part in the click.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;

class DisplayImageDismissListener implements DialogInterface.OnClickListener {
    final DisplayImage_Local owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    DisplayImageDismissListener(DisplayImage_Local outer) {
        owner = outer;
    }
}
