/*
 * Item click handler for NotificationActivity's list. It copies the tapped notification's fields
 * onto the activity. When teacherUrl contains either of two markers, it joins a meeting through
 * the Zoom SDK. The URL is split into a meeting number and a password, and the display name is
 * read from the activity's shared preferences. The join is attempted only when the SDK is
 * initialized; otherwise a toast is shown.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.hj.classes.Models.MediaInfo;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.EmulatorHintStrings;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

class MeetingItemClickListener
        implements AdapterView.OnItemClickListener {
    final NotificationActivity notificationActivity;

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // paramInt is the list position and indexes notifications directly, so the adapter's item
        // order must match that array.
        this.notificationActivity.count = this.notificationActivity.notifications[paramInt].getCount();
        this.notificationActivity.messageText = this.notificationActivity.notifications[paramInt].getMessageText();
        this.notificationActivity.detailText = this.notificationActivity.notifications[paramInt].getDetailText();
        this.notificationActivity.teacherUrl = this.notificationActivity.notifications[paramInt].getTeacherUrl();
        if ((this.notificationActivity.teacherUrl != null) && (!this.notificationActivity.teacherUrl.isEmpty())
                && (this.notificationActivity.teacherUrl.contains(MediaInfo.decode(""))
                || this.notificationActivity.teacherUrl.contains(EmulatorHintStrings.decode("")))) {
            if (this.notificationActivity.teacherUrl.contains("")) {
                // The URL must contain the separator at least once. Otherwise reading splitUrl[1]
                // throws ArrayIndexOutOfBoundsException, and no catch surrounds it.
                final String[] splitUrl = this.notificationActivity.teacherUrl.split(MediaInfo.decode(""));

                // The meeting number is the last path segment of the first part
                String meetingNo = splitUrl[0];
                // Only the text after the last occurrence of the marker is kept. If the marker is
                // absent, lastIndexOf returns -1, so substring(0) keeps the whole part.
                meetingNo = meetingNo.substring(meetingNo.lastIndexOf(EmulatorHintStrings.decode("")) + 1);
                String password = splitUrl[1];

                ZoomSDK zoomSDK = ZoomSDK.getInstance();
                // displayName is null when the preference has never been stored.
                String displayName = this.notificationActivity.prefs.getString(MediaInfo.decode(""), null);

                if (!zoomSDK.isInitialized()) {
                    Toast.makeText(this.notificationActivity, EmulatorHintStrings.decode(""), 1).show();
                } else {

                    // The real-name auth UI is enabled only when the customized meeting UI is off.
                    if (ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
                        ZoomSDK.getInstance().getSmsService().enableZoomAuthRealNameMeetingUIShown(false);
                    } else {
                        ZoomSDK.getInstance().getSmsService().enableZoomAuthRealNameMeetingUIShown(true);
                    }

                    JoinMeetingOptions opts = new JoinMeetingOptions();
                    opts.invite_options = 0;
                    opts.no_invite = true;
                    opts.meeting_views_options = 100;

                    JoinMeetingParams params = new JoinMeetingParams();
                    params.displayName = displayName;
                    params.meetingNo = meetingNo;
                    params.password = password;

                    ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(this.notificationActivity, params, opts);

                }
            }
            else {
                this.notificationActivity.showTeacherProfile();
            }
        }

    }

    MeetingItemClickListener(NotificationActivity activity) {
        this.notificationActivity = activity;
    }
}
