/*
 * Dialog button handler that starts an activity from an intent whose action comes from
 * OrderDetails and whose data URI comes from ContentItem, then dismisses the dialog.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.OrderDetails;

class OpenWebLinkDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    OpenWebLinkDialogClickListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(OrderDetails.getAction(""));
        intent.setData(Uri.parse(ContentItem.getUrl("")));
        // The activity is started before the dialog is dismissed.
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
