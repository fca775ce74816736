/*
 * Dialog button handler that dismisses the dialog and then starts an activity for this app's
 * package. The action, category and data URI come from text helper values, and the package name is
 * appended to the URI.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hj.classes.TheoryPapers.PDFCreater.IntentCategoryTexts;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.IntentActionTexts;

class OpenAppSettingsDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity activity;

    OpenAppSettingsDialogListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(IntentActionTexts.value(""));
        intent.addCategory(IntentCategoryTexts.value(""));
        intent.setData(Uri.parse(IntentActionTexts.value("") + activity.context.getPackageName()));
        // NEW_TASK lets the start go through a Context that need not be an Activity. NO_HISTORY
        // and EXCLUDE_FROM_RECENTS keep the opened screen off the back stack and out of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.context.startActivity(intent);
    }
}
