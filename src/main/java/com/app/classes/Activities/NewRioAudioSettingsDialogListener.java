/*
 * Dialog button handler that closes the dialog and starts an activity through an Intent. The
 * Intent's action, category and data URI are built from stored strings, and the data URI ends in
 * the app's package name.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.Models.RioLiveSettings;

class NewRioAudioSettingsDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio owner;

    NewRioAudioSettingsDialogListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.owner = newRioActivity_Audio;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction(DownloadStore.decrypt(""));
        intent.addCategory(RioLiveSettings.decrypt(""));
        // insert(0, ...) on an empty builder puts the prefix first, and the package name is then
        // appended after it.
        intent.setData(Uri.parse(new StringBuilder().insert(0, DownloadStore.decrypt("")).append(this.owner.appContext.getPackageName()).toString()));
        // The three flags are FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY and
        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS; NEW_TASK lets startActivity work when appContext is
        // not an Activity.
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        this.owner.appContext.startActivity(intent);
    }
}
