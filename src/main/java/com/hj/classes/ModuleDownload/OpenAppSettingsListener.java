/*
 * Dialog button handler. On API 30 and above, it starts an activity with a decoded action and a
 * URI made from a decoded prefix plus this app's package name. If that start throws, it retries
 * with an intent that carries only a decoded action. Below API 30 it starts nothing, and in all
 * paths that do not throw it then dismisses the dialog.
 */
package com.hj.classes.ModuleDownload;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.hj.classes.Network.MediaItem2;
import com.hj.classes.ZoomRio.common.keys.FormatKeys;

/**
 * Listener that opens a screen for this app's package name
 */
class OpenAppSettingsListener implements DialogInterface.OnClickListener {

    final ContentListActivity1 outer;

    OpenAppSettingsListener(ContentListActivity1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            // Only on API 30+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    // The package name comes from the application context and is appended directly
                    // after the decoded prefix.
                    Uri uri = Uri.parse(FormatKeys.decode("") + outer.getApplicationContext().getPackageName());
                    Intent intent = new Intent(
                            MediaItem2.decode(""),
                            uri);
                    outer.startActivity(intent);
                } catch (Exception ex) {
                    // Fall back to an intent without package data
                    Intent intent = new Intent();
                    // If this fallback start throws too, the outer catch logs it and the dismiss
                    // below is skipped.
                    intent.setAction(FormatKeys.decode(""));
                    outer.startActivity(intent);
                }
            }

            dialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
