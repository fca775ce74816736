/*
 * Click handler that opens the storage picker for the theory-paper upload screen and then closes
 * its instruction dialog; if the picker call throws, the dialog stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class UploadPaperClickListener implements View.OnClickListener {

    final Upload_TheoryPaper uploadPaper;

    @Override
    public void onClick(View v) {
        try{
            uploadPaper.openStoragePicker();
            uploadPaper.instructionDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    UploadPaperClickListener(Upload_TheoryPaper paper){
        this.uploadPaper = paper;
    }

}
