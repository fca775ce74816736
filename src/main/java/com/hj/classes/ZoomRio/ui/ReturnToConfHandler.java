/*
 * Answers the SDK's return-to-meeting notification by opening MyMeetingActivity with its own
 * action, ignoring the intent the SDK supplies. It returns true so the notification counts as
 * handled.
 */
package com.hj.classes.ZoomRio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hj.classes.ActionName;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

import us.zoom.sdk.InMeetingNotificationHandle;

class ReturnToConfHandler implements InMeetingNotificationHandle {
    final InitAuthSDKActivity activity;

    ReturnToConfHandler(InitAuthSDKActivity initAuthSDKActivity) {
        activity = initAuthSDKActivity;
    }

    @Override
    public boolean handleReturnToConfNotify(Context context, Intent returnToConfIntent) {
        Intent intent = new Intent(context, MyMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setAction(ActionName.getRuntimeActionName(""));
        context.startActivity(intent);
        return true;
    }
}
