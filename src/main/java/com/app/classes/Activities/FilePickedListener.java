/*
 * Handles the file-picker selection on the theory-paper upload screen. It takes only the first
 * selected path, stores it, and stores the text after the last occurrence of the separator from
 * MediaItem2.decode as pendingPath. It then takes the suffix from the last occurrence of the
 * DeviceRecord.decode marker and tests it against two patterns. A match shows the path in a toast
 * and calls confirmUpload. Otherwise a toast shows the upload screen's file-type message.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.hj.classes.Models.DeviceRecord;
import com.hj.classes.Network.MediaItem2;
import com.hj.classes.R;

class FilePickedListener implements DialogSelectionListener {
    final Upload_TheoryPaper outer;

    FilePickedListener(Upload_TheoryPaper outer) {
        this.outer = outer;
    }

    @Override
    public void onSelectedFilePaths(String[] files) {

        try {
            //files is the array of the paths of files selected by the Application User.
            outer.answerSheetPath = files[0];
            // If the separator is absent, lastIndexOf gives -1, the +1 makes the index 0, and the
            // whole path is kept.
            outer.pendingPath = outer.answerSheetPath.substring(outer.answerSheetPath.lastIndexOf(MediaItem2.decode("")) + 1);

            // If the marker is absent, lastIndexOf gives -1 and substring throws. The catch below
            // absorbs it, so nothing is uploaded.
            String validate = outer.answerSheetPath.substring(outer.answerSheetPath.lastIndexOf(DeviceRecord.decode("")));
            if (validate.matches(MediaItem2.decode("")) || validate.matches(DeviceRecord.decode(""))) {
                Toast.makeText(
                        outer.getApplicationContext(),
                        outer.answerSheetPath,
                        Toast.LENGTH_LONG
                ).show();

                outer.confirmUpload();
            } else {
                Toast.makeText(
                        outer.getApplicationContext(),
                        outer.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only),
                        Toast.LENGTH_LONG
                ).show();
            }
        }catch (Exception e){
            // files[0] throws on an empty selection array. That case, like any other failure here,
            // is only printed.
            e.printStackTrace();
        }
    }
}
