/*
 * Dialog button listener that asks the theory paper screen to delete its sheet, but only while the
 * network is available; otherwise the click does nothing. which is ignored, so any button of the
 * dialog triggers it.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class UploadDialogClickListener implements DialogInterface.OnClickListener {
    final Upload_TheoryPaper owner;

    UploadDialogClickListener(Upload_TheoryPaper theoryPaper) {
        this.owner = theoryPaper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if(owner.isNetworkAvailable()) owner.requestDeleteSheet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
