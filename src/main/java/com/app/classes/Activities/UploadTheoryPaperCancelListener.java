/*
 * Dialog button handler that cancels the dialog. Unlike a plain dismiss, this also runs any cancel
 * listener set on the dialog.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class UploadTheoryPaperCancelListener implements DialogInterface.OnClickListener {

    final Upload_TheoryPaper upload_TheoryPaper;

    UploadTheoryPaperCancelListener(Upload_TheoryPaper upload_TheoryPaper) {
        this.upload_TheoryPaper = upload_TheoryPaper;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
