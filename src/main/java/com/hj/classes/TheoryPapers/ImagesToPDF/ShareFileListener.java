/*
 * Shares a file through a system chooser: the click closes the bottom sheet, turns the file into a
 * FileProvider content URI, and attaches it to an intent whose action, type and extras come from
 * string keys.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.ZoomRio.ui.FormatKeys2;

import java.io.File;

class ShareFileListener implements View.OnClickListener {
    ShareFileListener(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }
    final MainActivityPdf activity;
    final File file;
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
        // The authority is the package name followed by a FormatKeys2 suffix; it must match a
        // provider the app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), new StringBuilder().insert(0,activity.getApplicationContext().getPackageName()).append(FormatKeys2.get("")).toString(),
                file);
        Intent intentShareFile = new Intent(ProfileInfo.get(""));
        intentShareFile.setType(FormatKeys2.get(""));
        intentShareFile.putExtra(ProfileInfo.get(""), uri);
        intentShareFile.putExtra("", FormatKeys2.get(""));

        activity.startActivity(Intent.createChooser(intentShareFile, ProfileInfo.get("")));
    }
}
