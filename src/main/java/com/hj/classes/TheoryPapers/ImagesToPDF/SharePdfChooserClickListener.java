/*
 * Dialog button handler that shares a file through a system chooser. It wraps the file in a
 * FileProvider content URI, sets type and flags on a target intent, and starts the chooser from
 * the activity.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.hj.classes.ZoomRio.callbacks.ErrorJsonKeys;
import com.hj.classes.ZoomRio.ui.UiStrings2;

import java.io.File;

class SharePdfChooserClickListener implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    SharePdfChooserClickListener(MainActivityPdf activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent target = new Intent(UiStrings2.getValue(""));
        // The authority is the package name plus a suffix. It must match a FileProvider declared
        // in the manifest, or getUriForFile throws IllegalArgumentException.
        final Uri fileUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ErrorJsonKeys.getTitle(""), file);
        target.setDataAndType(fileUri, UiStrings2.getValue(""));
        // setFlags replaces any earlier flags with NO_HISTORY, and addFlags then adds the read
        // grant so the receiving app can open the content URI.
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = Intent.createChooser(target, ErrorJsonKeys.getTitle(""));
        // An ActivityNotFoundException is caught and ignored, so with no matching app the click
        // simply returns.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
