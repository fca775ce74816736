/*
 * Opens a stored file in another app: the click closes the bottom sheet, wraps the file in a
 * FileProvider content URI and launches a chooser for an intent carrying it.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.ZoomRio.core.util.FormatKeys;

import java.io.File;

class OpenFileWithListener implements View.OnClickListener {
    OpenFileWithListener(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }
    final MainActivityPdf activity;
    final File file;
    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
        Intent myIntent = new Intent(MetricsRecord.get(""));
        // The authority is the app's package name followed by a FormatKeys suffix; insert at 0
        // then append yields package first, suffix second.
        Uri myUri = FileProvider.getUriForFile(activity.getApplicationContext(),  new StringBuilder().insert(0,activity.getApplicationContext().getPackageName()).append(FormatKeys.get("")).toString(), file);
        myIntent.setDataAndType(myUri,MetricsRecord.get(""));
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // setFlags above replaces all flags, so the read grant has to be added after it or it
        // would be cleared.
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser= Intent.createChooser(myIntent,FormatKeys.get(""));
        try {
            // If no app can take the chooser, the exception is caught and the tap has no further
            // effect.
            activity.startActivity(chooser);
        }catch (ActivityNotFoundException e){

        }
    }
}
