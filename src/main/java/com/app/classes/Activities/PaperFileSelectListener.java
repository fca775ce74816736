/*
 * Receives the file picked in Upload_TheoryPaper's file dialog and stores its full path and file
 * name. It calls confirmUpload only when the extension matches one of two patterns. Otherwise a
 * toast says only PDF files are accepted.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.hj.classes.Models.ModelStrings;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

class PaperFileSelectListener implements DialogSelectionListener {

    final Upload_TheoryPaper host;

    PaperFileSelectListener(Upload_TheoryPaper parent) {
        host = parent;
    }

    @Override
    public void onSelectedFilePaths(String[] files) {
        try {
            // Upon receiving a file selection, save the path and trigger upload confirmation
            host.answerSheetPath = files[0];
            // The name starts just after the last match of the ModelStrings value; with no match,
            // lastIndexOf gives -1, and -1 + 1 = 0 keeps the whole path.
            host.pendingPath = host.answerSheetPath.substring(
                    host.answerSheetPath.lastIndexOf(ModelStrings.decrypt("")) + 1
            );

            // The extension keeps the matched RawDataStrings value itself; if it does not occur,
            // substring(-1) throws and the catch below swallows the selection.
            String fileType = host.answerSheetPath.substring(
                    host.answerSheetPath.lastIndexOf(RawDataStrings.decrypt(""))
            );

            // Check if selected file is PDF, else show error
            if(fileType.matches(ModelStrings.decrypt(""))
                    || fileType.matches(RawDataStrings.decrypt(""))) {
                Toast.makeText(host.getApplicationContext(), host.answerSheetPath, Toast.LENGTH_LONG).show();
                host.confirmUpload();
            } else {
                Toast.makeText(host.getApplicationContext(), host.appContext.getString(R.string.Upload_TheoryPaper_pdf_file_only), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
