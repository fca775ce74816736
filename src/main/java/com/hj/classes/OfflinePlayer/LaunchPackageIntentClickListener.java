/*
 * Dialog button handler that closes the dialog and starts an activity. The action, category and
 * data URI come from decoded strings, and this app's package name is appended to the URI.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.ImageInfo;

class LaunchPackageIntentClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local owner;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(ChapterInfo.decode(""));
        intent.addCategory(ImageInfo.decode(""));
        intent.setData(Uri.parse(ChapterInfo.decode("") + owner.context.getPackageName()));  //Package name
        // NEW_TASK lets the start succeed from a non-activity context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the launched screen out of the back stack and the recents
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        owner.context.startActivity(intent);
    }

    LaunchPackageIntentClickListener(NewRioActivity_Audio_Local outer) {
        owner = outer;
    }
}
