/*
 * Forwards the meeting service's request for a password or display name to the activity. It passes
 * both flags and the event handler through unchanged.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import us.zoom.sdk.InMeetingEventHandler;

class PasswordRequestListener extends EmptyMeetingServiceListener {
    final MyMeetingActivity activity;

    PasswordRequestListener(MyMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {
        activity.showPasswordDialog(needPassword, needDisplayName, handler);
    }
}
