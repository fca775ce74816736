/*
 * After the meeting UI is minimized, brings APIUserStartJoinMeetingActivity back to the front.
 * FLAG_ACTIVITY_REORDER_TO_FRONT reuses an existing instance instead of stacking a new one, and
 * the intent is started from the activity the SDK passes in, not from the stored field.
 */
package com.hj.classes.ZoomRio.ui;

import android.app.Activity;
import android.content.Intent;

import us.zoom.sdk.SimpleZoomUIDelegate;

class MeetingMinimizeDelegate extends SimpleZoomUIDelegate {
    final APIUserStartJoinMeetingActivity activity;

    MeetingMinimizeDelegate(APIUserStartJoinMeetingActivity apiUserStartJoinMeetingActivity) {
        activity = apiUserStartJoinMeetingActivity;
    }

    @Override
    public void afterMeetingMinimized(Activity activity) {
        Intent intent = new Intent(activity, APIUserStartJoinMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
