/*
 * Click handler for uploading a theory answer sheet. It reads a page count and several ids from
 * the screen's preferences and asks the repository to build the answer sheet from them. If the
 * result is empty it shows an upload toast; otherwise, when the network is available, it opens the
 * screen's confirmation dialog. Any exception is only printed.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;

class UploadAnswerSheetClickListener implements View.OnClickListener {
    final Upload_TheoryPaper paper;
    public void onClick (View v) {
        try {

            // A missing preference entry defaults to zero, for the page count and for each id.
            int noofPages = paper.prefs.getInt(com.hj.classes.ModuleDownload.DownloadPrefKeys.lookup(""), 0);
            long sid = paper.prefs.getLong(com.hj.classes.Models.MediaRecord.lookup(""), 0);
            long cid = paper.prefs.getLong(com.hj.classes.ModuleDownload.DownloadPrefKeys.lookup(""), 0);
            paper.prefs.getInt(com.hj.classes.Models.MediaRecord.lookup(""), 0);
            long aid = paper.prefs.getLong(com.hj.classes.ModuleDownload.DownloadPrefKeys.lookup(""), 0);
            long studentid = paper.prefs.getLong(com.hj.classes.Models.MediaRecord.lookup(""), 0);
            String str = paper.repository.buildAnswerSheet( sid,cid,noofPages,aid,studentid);
            // A null or empty repository result stops here with a toast, before the network is
            // checked.
            if ((str == null ) || (str.isEmpty())) {
                Toast.makeText(paper.getApplicationContext(), paper.resources.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet), Toast.LENGTH_LONG).show();
                return;
            }
            if (str.matches(""))
            {
                Toast.makeText(paper.getApplicationContext(), paper.resources.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet), Toast.LENGTH_LONG).show();
                return;
            }
            if (paper.isNetworkAvailable())
            {
                paper.showDeleteConfirmation();
                return;
            }
            return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    UploadAnswerSheetClickListener(Upload_TheoryPaper p) {
        super();
        paper = p;
    }
}
