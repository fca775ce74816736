/*
 * Neutral-button handler for PdfCreater's permission explanation dialog: builds an intent from an
 * action and a URI read from string keys, starts it from the activity, then dismisses the dialog.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hj.classes.Models.SessionState;
import com.hj.classes.ZoomRio.core.util.FormatKeys;

class PermissionSettingsListener implements DialogInterface.OnClickListener {
    PermissionSettingsListener(PdfCreater pdfCreater){
        this.pdfCreater = pdfCreater;
    }
    final PdfCreater pdfCreater;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(SessionState.get(""), Uri.parse(FormatKeys.get("")));
        pdfCreater.startActivity(intent);
        dialog.dismiss();
    }
}
