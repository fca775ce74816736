// Stand-in for the unserved Zoom Meeting SDK: look of the in-meeting notification.
package us.zoom.sdk;

public class CustomizedNotificationData {
}
