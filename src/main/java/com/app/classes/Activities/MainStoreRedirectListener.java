/*
 * Dialog button handler that starts an intent whose action comes from a decoded value and whose
 * URI is a decoded prefix plus the app's package name, then dismisses the dialog.
 */
package com.app.classes.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.Models.TrackList;

class MainStoreRedirectListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainStoreRedirectListener(MainActivity mainActivity) { this.mainActivity = mainActivity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The package name comes from the application context, so the URI always ends with
            // this app's own package name.
            mainActivity.startActivity(new Intent(TrackList.decode(""), Uri.parse(SettingsRecord.decode("") + mainActivity.getApplicationContext().getPackageName())));
            dialog.dismiss();
        } catch (ActivityNotFoundException anfe) {
            mainActivity.startActivity(new Intent(TrackList.decode(""), Uri.parse(SettingsRecord.decode("") + mainActivity.getApplicationContext().getPackageName())));
            dialog.dismiss();
        }
    }
}
