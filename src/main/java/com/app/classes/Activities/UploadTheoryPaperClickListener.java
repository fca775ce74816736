/*
 * Reads five stored values and passes them to the repository's buildPayload. A null or empty
 * result shows the upload-answer-sheet message and stops. Otherwise confirmUpload runs, but only
 * when a network is available.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class UploadTheoryPaperClickListener implements View.OnClickListener {
    final Upload_TheoryPaper activity;

    UploadTheoryPaperClickListener(Upload_TheoryPaper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Holds the string returned by buildPayload, which decides whether the upload goes ahead.
        String imagePath;
        try {
            // Every read defaults to 0 when the key is absent, so buildPayload can receive all
            // zeros.
            int trackTimePeriod = activity.prefs.getInt(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PreferenceKeys.key(""), 0);
            long playCount = activity.prefs.getLong(com.hj.classes.Models.Book.key(""), 0);
            long currentIndex = activity.prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PreferenceKeys.key(""), 0);
            long courseId = activity.prefs.getLong(com.hj.classes.Models.Book.key(""), 0);
            long questionId = activity.prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PreferenceKeys.key(""), 0);
            // The argument order differs from the read order: trackTimePeriod, the only int, is
            // passed third.
            imagePath= activity.repository.buildPayload( playCount, currentIndex, trackTimePeriod,
                    courseId, questionId);
            // null or empty stops here, after the message, so confirmUpload is never reached.
            if (imagePath == null|| imagePath.isEmpty()) {
                activity.showMessageDialog( activity.appContext.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet));
                return;
            } else if (imagePath.matches("")) {
                activity.showMessageDialog( activity.appContext.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet));
            }
            // With no network nothing further happens and no message is shown.
            if ( activity.isNetworkAvailable()) {
                 activity.confirmUpload();
            }
        }catch (Exception e){
            // Any exception, including one from buildPayload or confirmUpload, is printed and the
            // click ends silently.
            e.printStackTrace();
        }

    }
}
