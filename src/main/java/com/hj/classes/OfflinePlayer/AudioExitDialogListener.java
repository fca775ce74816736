/*
 * Dialog button handler for the audio player. It closes the dialog, starts an activity using a
 * decoded action and category with FLAG_ACTIVITY_CLEAR_TOP, and then finishes the player activity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

class AudioExitDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    AudioExitDialogListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        dialog.dismiss();
        Intent intent = new Intent(MeetingStrings.decodeAction(""));
        intent.addCategory(MetricsRecord.decodeCategory(""));
        // setFlags replaces any flags already on the intent. CLEAR_TOP removes the activities
        // above an existing instance of the target in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
