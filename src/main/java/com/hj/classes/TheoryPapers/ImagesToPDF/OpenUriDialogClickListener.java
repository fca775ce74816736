/*
 * Dialog button handler that starts an activity from an intent whose action comes from
 * SessionState and whose data URI comes from CryptoUtils, then dismisses the dialog.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hj.classes.Models.SessionState;
import com.hj.classes.storage.CryptoUtils;

class OpenUriDialogClickListener implements DialogInterface.OnClickListener {
    final ImageToPDF imageToPdf;

    OpenUriDialogClickListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(SessionState.getAction(""));
        intent.setData(Uri.parse(CryptoUtils.getUri("")));
        // Starting happens before dismissal, and it runs through ImageToPDF's startActivity.
        imageToPdf.startActivity(intent);
        dialogInterface.dismiss();
    }
}
