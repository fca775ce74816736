// Stand-in for the unserved Zoom Meeting SDK: meeting settings.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    private boolean customizedMeetingUIEnabled;
    private InMeetingNotificationHandle notificationHandle;

    public boolean isCustomizedMeetingUIEnabled() {
        return customizedMeetingUIEnabled;
    }

    public void setCustomizedMeetingUIEnabled(boolean enabled) {
        customizedMeetingUIEnabled = enabled;
    }

    /**
     * Ignores data, while the SDK applies it to its notification.
     */
    public void setCustomizedNotificationData(CustomizedNotificationData data, InMeetingNotificationHandle handle) {
        notificationHandle = handle;
    }
}
