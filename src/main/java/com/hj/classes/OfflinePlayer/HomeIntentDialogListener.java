/*
 * Dialog button handler that dismisses the dialog, launches an intent built from a decoded action
 * and category, and then finishes the owning NewRioActivity_Local.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

class HomeIntentDialogListener implements DialogInterface.OnClickListener {

    final NewRioActivity_Local owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        Intent i = new Intent(DisplayNameStrings.decode(""));
        i.addCategory(BookInfo.decode(""));
        // CLEAR_TOP removes activities above a matching target in the task. finish() then closes
        // this screen whatever the target is.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(i);
        owner.finish();
    }

    HomeIntentDialogListener(NewRioActivity_Local owner1) {
        owner = owner1;
    }
}
