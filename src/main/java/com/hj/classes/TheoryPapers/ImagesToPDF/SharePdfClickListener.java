/*
 * Click handler that closes the bottom sheet and shares the file with another app. It builds a
 * FileProvider content URI, wraps it in a ShareCompat stream intent with a MIME type and read
 * grant, and starts the intent only if some app can handle it.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.hj.classes.Models.Account;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys;

import java.io.File;

class SharePdfClickListener implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    SharePdfClickListener(MainActivityPdf activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        activity.bottomSheet.dismiss();
        // The authority is the package name plus a suffix. It must match a declared FileProvider,
        // or getUriForFile throws IllegalArgumentException.
        Uri fileLocation = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext()
                .getPackageName() + Account.getSalt(""), file);

        Intent intent = ShareCompat.IntentBuilder.from(activity.activity)
                .setStream(fileLocation)
                .getIntent();
        intent.setData(fileLocation);
        intent.setType(PreferenceKeys.getMimeType(""));
        // Without the read grant, the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // resolveActivity returns null when no installed app handles the intent, and then nothing
        // is started.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
