/*
 * Meeting-service listener for MyMeetingActivity. It logs each status change with its error code,
 * then either closes the activity or shows or hides its waiting view.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.ZoomRio.ui.UiStrings;

import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;

class MeetingStatusListener implements MeetingServiceListener {
    final MyMeetingActivity activity;

    MeetingStatusListener(MyMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        Log.d(MyMeetingActivity.TAG, UiStrings.decode("") + meetingStatus + UiStrings.decode("") + errorCode);
        // A failed meeting shows the error code in a long toast before closing the screen; idle
        // closes it without a message.
        if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
            Toast.makeText(activity, UiStrings.decode("") + errorCode, Toast.LENGTH_LONG).show();
            activity.finish();
        } else if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
            activity.finish();
        } else {
            // For every other status, the waiting view is hidden only while in the meeting and
            // shown in any other state.
            activity.hiddenView.setVisibility(meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING ? View.GONE : View.VISIBLE);
        }
    }
}
