/*
 * Proceed handler for the theory paper upload instructions: it opens the file picker from its
 * root, then dismisses the instruction dialog.
 */
package com.app.classes.Activities;

import android.view.View;

class UploadTheoryPaperClickListener2 implements View.OnClickListener {

    final Upload_TheoryPaper paper;

    UploadTheoryPaperClickListener2 (Upload_TheoryPaper upload_TheoryPaper) {
        this.paper = upload_TheoryPaper;
    }

    @Override
    public void onClick(View v) {
        // Proceed!
        try {
            // If opening the picker throws, dismiss is skipped and the instruction dialog stays
            // up.
            paper.openPickerFromRoot();
            paper.instructionDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
