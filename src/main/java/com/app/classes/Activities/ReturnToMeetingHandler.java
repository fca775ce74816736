/*
 * Meeting SDK notification handler: when the return-to-meeting notification is tapped, it brings
 * MyMeetingActivity forward and reports the event as handled.
 */
package com.app.classes.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hj.classes.Models.Message2;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

import us.zoom.sdk.InMeetingNotificationHandle;

class ReturnToMeetingHandler implements InMeetingNotificationHandle {
    final MainActivity host;
    ReturnToMeetingHandler(MainActivity activity) {
        host = activity;
    }

    @Override
    public boolean handleReturnToConfNotify(Context context, Intent intent) {
        Intent intentReturnToConf = new Intent(context, MyMeetingActivity.class);
        intentReturnToConf.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context keeps the existing task.
        if (!(context instanceof Activity)) {
            intentReturnToConf.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intentReturnToConf.setAction(Message2.decode(""));
        context.startActivity(intentReturnToConf);
        return true;
    }
}
