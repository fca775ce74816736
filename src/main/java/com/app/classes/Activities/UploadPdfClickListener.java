/*
 * Checks whether an answer sheet may be uploaded and starts the upload. It reads saved ints and
 * longs from prefs and passes them to repository.checkUploadStatus. Only for a status below 4 or
 * equal to 10, with network available, is the file extension matched against two patterns before
 * uploadFile is called; other statuses show a cannot-upload toast.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.DeviceRecord;
import com.hj.classes.R;
import com.hj.classes.storage.CryptoUtils;

class UploadPdfClickListener implements View.OnClickListener {
    final Upload_TheoryPaper owner;

    UploadPdfClickListener(Upload_TheoryPaper upload_TheoryPaper) {
        owner = upload_TheoryPaper;
    }

    @Override
    public void onClick(View view) {
        try {
            int mode = owner.prefs.getInt(DeviceRecord.getKey(""), 0);
            long firstValue = owner.prefs.getLong(CryptoUtils.getKey(""), 0L);
            long secondValue = owner.prefs.getLong(DeviceRecord.getKey(""), 0L);
            owner.prefs.getInt(CryptoUtils.getKey(""), 0);
            long thirdValue = owner.prefs.getLong(DeviceRecord.getKey(""), 0L);
            long fourthValue = owner.prefs.getLong(CryptoUtils.getKey(""), 0L);
            int status = owner.repository.checkUploadStatus(firstValue, secondValue, mode, thirdValue, fourthValue);
            // For example, status 3 or 10 proceeds, while 4 through 9 or 11 and above are refused.
            if (status < 4 || status == 10) {
                if (owner.isNetworkAvailable()) {
                    // lastIndexOf returns -1 when the separator is absent, so the +1 starts at 0
                    // and pendingPath becomes the whole path.
                    owner.pendingPath = owner.answerSheetPath.substring(owner.answerSheetPath.lastIndexOf(DeviceRecord.getKey("")) + 1);
                    // Without the +1 the suffix keeps its separator; an absent separator makes
                    // substring(-1) throw, which the catch prints.
                    String substring = owner.answerSheetPath.substring(owner.answerSheetPath.lastIndexOf(CryptoUtils.getKey("")));
                    if (!substring.matches(DeviceRecord.getKey("")) && !substring.matches(CryptoUtils.getKey(""))) {
                        // A duration of 1 is Toast.LENGTH_LONG.
                        Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only), 1).show();
                    } else if (owner.isNetworkAvailable()) {
                        owner.uploadFile(owner.answerSheetPath);
                    }
                }
            } else {
                Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.Upload_TheoryPaper_can_not_upload), 1).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
