/*
 * On click, dismisses the activity's current bottom sheet and then hands the file to
 * confirmDelete; bottomSheet must be non-null when the click arrives.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import java.io.File;

class DismissAndOpenFileListener implements View.OnClickListener {
    DismissAndOpenFileListener(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }
    final MainActivityPdf activity;
    final File file;
    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
        activity.confirmDelete(file);
    }
}
