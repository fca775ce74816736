/*
 * File-picker selection listener for the theory-paper upload screen. It keeps the first selected
 * path, takes the name after the last match of a decoded string, and takes the extension from the
 * last match of another decoded string. When the extension matches either of two decoded patterns
 * it shows the path in a toast and uploads the file if the network is available; otherwise it
 * shows the pdf-only message.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.hj.classes.Models.ContentInfo;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;

class UploadPaperSelectionListener implements DialogSelectionListener {

    final Upload_TheoryPaper activity;

    @Override
    public void onSelectedFilePaths(String[] files) {

        try {

            // Only the first selected path is used; an empty array throws and is caught below.
            activity.answerSheetPath = files[0];

            // If the marker is absent, lastIndexOf gives -1 and the +1 makes it 0, so the whole
            // path is kept.
            activity.pendingPath = activity.answerSheetPath.substring(activity.answerSheetPath.lastIndexOf(PrefKeys.decode("")) + 1);

            // A missing marker here gives substring(-1), which throws and ends in the catch block.
            String extension = activity.answerSheetPath.substring(activity.answerSheetPath.lastIndexOf(ContentInfo.decode("")));

            if (extension.matches(PrefKeys.decode(""))
                    || extension.matches(ContentInfo.decode(""))) {

                Toast.makeText(activity.getApplicationContext(), activity.answerSheetPath, Toast.LENGTH_LONG).show();

                // Without a network the path is still stored and shown, but no upload starts.
                if (activity.isNetworkAvailable()) {

                    activity.uploadFile(activity.answerSheetPath);
                }

            } else {

                Toast.makeText(activity.getApplicationContext(), activity.appContext.getString(R.string.Upload_TheoryPaper_pdf_file_only), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    UploadPaperSelectionListener(Upload_TheoryPaper _activity) {

        this.activity = _activity;
    }
}
