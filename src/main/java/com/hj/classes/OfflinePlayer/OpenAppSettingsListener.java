/*
 * Dialog button handler that closes the dialog and then launches an activity for this app's
 * package. The intent's action, category and data URI are all built from string lookups.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local owner;

    OpenAppSettingsListener(NewRioActivity_Local activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        String action = com.hj.classes.Models.Timing.getAction("");
        intent.setAction(action);
        String category = com.hj.classes.Models.ProfileInfo.getCategory("");
        intent.addCategory(category);
        // The URI is the same string used as the action, followed by the package name. Inserting
        // at 0 on an empty builder works like an append.
        StringBuilder uriStringBuilder = (new StringBuilder())
                .insert(0, com.hj.classes.Models.Timing.getAction("")).append(this.owner.appContext.getPackageName());
        Uri uriData = Uri.parse(uriStringBuilder.toString());
        intent.setData(uriData);
        // These three addFlags calls OR their values together. The start goes through appContext
        // rather than through the dialog.
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        this.owner.appContext.startActivity(intent);
    }
}
