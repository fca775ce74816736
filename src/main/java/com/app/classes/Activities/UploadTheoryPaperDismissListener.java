/*
 * Closes the upload screen's instruction dialog on click; any exception, such as one from a null
 * dialog, is only printed.
 */
package com.app.classes.Activities;

import android.view.View;

class UploadTheoryPaperDismissListener implements View.OnClickListener {
    final Upload_TheoryPaper paper;

    UploadTheoryPaperDismissListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(View view) {
        try {
            paper.instructionDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
