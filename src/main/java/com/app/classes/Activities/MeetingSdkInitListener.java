/*
 * Receives the meeting SDK's initialization result and, only on success, turns on the customized
 * meeting UI and installs a ReturnToMeetingHandler bound to the host activity as the notification
 * handler.
 */
package com.app.classes.Activities;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

class MeetingSdkInitListener implements ZoomSDKInitializeListener {
    final MainActivity host;

    MeetingSdkInitListener(MainActivity activity) {
        host = activity;
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Any other error code leaves the meeting settings untouched and is not reported.
        if (errorCode == ZoomError.ZOOM_ERROR_SUCCESS) {
            MeetingSettingsHelper settings = ZoomSDK.getInstance().getMeetingSettingsHelper();
            settings.setCustomizedMeetingUIEnabled(true);
            settings.setCustomizedNotificationData(null, new ReturnToMeetingHandler(host));
        }
    }

    /**
     * Expiry of the auth identity is ignored.
     */
    @Override
    public void onZoomAuthIdentityExpired() {
    }
}
