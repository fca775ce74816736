/*
 * Dialog button handler on MainActivity that, on newer Android versions, opens a settings screen
 * for this app and then dismisses the dialog.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.hj.classes.Models.IntentTexts;
import com.hj.classes.Models.RioLiveSettings;

class PermissionSettingsDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PermissionSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only on API 30 and later is an intent built with this package's URI. Below 30
            // nothing is started and the dialog is just dismissed.
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    Uri intentUri = Uri.parse(
                            IntentTexts.value("") +
                                    activity.getApplicationContext().getPackageName()
                    );
                    Intent intent =
                            new Intent(
                                    RioLiveSettings.value(""),
                                    intentUri
                            );
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(IntentTexts.value(""));
                    activity.startActivity(intent);
                }
            }

            // If the fallback start also throws, the outer catch prints it and this dismissal is
            // skipped.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
